// Stand-in for the UMS pay SDK's State (an id), with the Transition event StateMachine dispatches.
package com.chinaums.pppay.state;

public class State {
    private final int id;

    public State(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static final class Transition {
        public final int from;
        public final int to;
        public final Object event;

        public Transition(int from, int to, Object event) {
            this.from = from;
            this.to = to;
            this.event = event;
        }
    }
}
