package id.co.obribex.transcend.interfaces;

/**
 * Lets MainActivity ask the fragment on screen about a back press: true means the fragment is a
 * top screen and the exit dialog is offered.
 */
public interface IOnBackPressed {
    /**
     * MainActivity calls this on a back press while this fragment is on screen.
     */
    boolean onBackPressed();
}
