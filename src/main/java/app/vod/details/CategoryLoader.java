/*
 * Posted by the categories fragment: it fills that fragment's rows adapter with the portal's
 * categories, then calls the fragment's g1.
 */
package app.vod.details;

public class CategoryLoader implements Runnable {

    public final MacCategoriesFragment categoriesFragment;

    public CategoryLoader(MacCategoriesFragment fragment) {
        this.categoriesFragment = fragment;
    }

    public void run() {
        MacCategoriesFragment.loadCategories(categoriesFragment);
        categoriesFragment.g1();
    }
}
