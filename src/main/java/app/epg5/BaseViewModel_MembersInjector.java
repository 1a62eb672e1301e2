package app.epg5;

import api.EpgApi;
import app.epg2.EpgPrefs;
import dagger.MembersInjector;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel2> {


	/**
	 * Both setters write straight into the protected fields without checking, so a null argument
	 * replaces any earlier value.
	 */
	public static void injectRouter(BaseViewModel2 instance, EpgPrefs router) {
		instance.router = router;
	}

	public static void injectRepository(BaseViewModel2 instance, EpgApi repository) {
		instance.repository = repository;
	}
}
