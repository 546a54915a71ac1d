/*
 * Holds one current State and advances it when a bound Dispatcher fires: each bound from→to id
 * pair gets a listener that, if current matches from, moves current to to and dispatches a
 * State.Transition with both ids and the event on the public dispatcher.
 */
package com.chinaums.pppay.state;

import java.util.ArrayList;
import java.util.ListIterator;

public final class StateMachine {
	
	public StateMachine() {
		
	}
	
	public final void init(State init) {
		// Only the first call takes effect; setState replaces current at any time.
		if(!this.started) {
			this.current = init;
			this.started = true;
		}
	}
	
	/**
	 * Matches by getId, so separate State objects with equal ids count as one pair.
	 */
	private boolean isBound(State from, State to) {
		for(ListIterator<Transition2> iterator = this.bindings.listIterator(); iterator.hasNext();) {
			Transition2 transition = iterator.next();
			if(transition.from.getId() == from.getId() && transition.to.getId() == to.getId())
				return true;
		}
		return false;
	}
	
	public final void bind(Dispatcher eventSource, final State from, final State to) {
		if(!isBound(from, to)) {
			this.bindings.add(new Transition2(from, to));
			eventSource.addListener(new Dispatcher.Listener() {
				
				@Override
				public void onEvent(Object event) {
					// Example: binding 1→2 with current id 1 moves current to 2; later events
					// leave it, as current no longer matches from.
					if (current.getId() != to.getId() && current.getId() == from.getId()) {
						if (isBound(from, to)) {
							current = to;
							State.Transition event2 = new State.Transition(from.getId(), to.getId(), event);
							dispatcher.dispatch(event2);
						}
					}
				}
			});
		}
	}
	
	public final void addListener(State l) {
		if (this.listeners.indexOf(l) < 0) {
			this.listeners.add(l);
		}
	}

	public final State getState() {
		return this.current;
	}
	
	public final void setState(State state) {
		this.current = state;
	}
	
	private final class Transition2 {
		public State from;
		public State to;

		public Transition2(State from, State to) {
			this.from = from;
			this.to = to;
		}
	}
	
	public Dispatcher dispatcher = new Dispatcher();
	private boolean started = false;
	/** 当前状态 */
	private State current = null;
	/** 状态监听器列表 */
	private ArrayList<State> listeners = new ArrayList<State>();
	/** 状态转移构建表 */
	private ArrayList<Transition2> bindings = new ArrayList<Transition2>();
}
