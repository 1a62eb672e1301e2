/*
 * Injection entry point that the generated fragment component is cast to.
 */
package app.epg.di2;

import uk.brinerix.template.mvp.epg.EpgFragment;

public interface EpgFragmentInjector {
    void inject(EpgFragment epgFragment);
}
