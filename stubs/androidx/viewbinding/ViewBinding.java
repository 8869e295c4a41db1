// Stand-in for androidx.viewbinding (not served here): the interface that generated bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding of one inflated layout; getRoot is the layout's top view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
