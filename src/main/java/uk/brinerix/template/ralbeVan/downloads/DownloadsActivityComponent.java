/*
 * Injection entry point for a DownloadsActivity's fields, called from inject() in
 * HiltDownloadsActivity.
 */
package uk.brinerix.template.ralbeVan.downloads;

public interface DownloadsActivityComponent {
    void injectDownloadsActivity(DownloadsActivity activity);
}
