// Stand-in for the support library's DialogFragment: the framework DialogFragment, plus the
// shrunk names of setTargetFragment and show.
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {

    /** setTargetFragment. */
    public void a(Fragment fragment, int requestCode) {
        setTargetFragment(fragment, requestCode);
    }

    /** show. */
    public void a(q manager, String tag) {
        show(manager.manager, tag);
    }
}
