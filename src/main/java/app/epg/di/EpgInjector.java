/*
 * Injection entry points that fill in dependencies on already constructed EpgApi and
 * BaseViewModel2 objects.
 */
package app.epg.di;

import app.epg5.BaseViewModel2;
import app.epg.api.EpgApi;

public interface EpgInjector {
    void injectApi(EpgApi api);
    void injectView(BaseViewModel2 viewModel);
}
