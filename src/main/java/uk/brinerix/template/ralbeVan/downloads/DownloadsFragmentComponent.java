/*
 * Injection entry point for a DownloadsFragment's fields, called from injectIfNecessary in
 * HiltDownloadsFragment.
 */
package uk.brinerix.template.ralbeVan.downloads;

public interface DownloadsFragmentComponent {
    void injectDownloadsFragment(DownloadsFragment fragment);
}
