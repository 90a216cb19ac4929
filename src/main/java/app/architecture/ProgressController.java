/*
 * Requests to show or hide loading, either without a key or for one request code.
 */
package app.architecture;

public interface ProgressController {
    void showProgress();

    void hideProgress();

    void showProgressFor(int requestCode);

    void hideProgressFor(int requestCocde);
}
