// Stand-in for the DataBindingComponent interface the data-binding compiler generates per app (no binding adapters need instances here).
package androidx.databinding;

public interface DataBindingComponent {
}
