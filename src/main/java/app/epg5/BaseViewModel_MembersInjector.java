/*
 * Static setters that assign the protected repository and router fields of a BaseViewModel2 from
 * injection code.
 */
package app.epg5;

import app.epg.api.EpgApi;
import app.epg2.PreferenceStore;

public final class BaseViewModel_MembersInjector {


	public static void injectRouter(BaseViewModel2 instance, PreferenceStore router) {
		instance.router = router;
	}

	public static void injectRepository(BaseViewModel2 instance, EpgApi repository) {
		instance.repository = repository;
	}
}
