package uk.brinerix.template;

import ads.AdBaseParser;

import appcode.AppCodeEntryPoint;

import app.liveplayer.BrowseFragmentInjector;
import app.liveplayer.DetailFragmentInjector;
import app.liveplayer.PlayerFragmentInjector;

import content.ContentGridFragmentInjector;
import content.ContentListFragmentInjector;
import content.ContentPageFragmentInjector;
import content.ContentRailFragmentInjector;
import content.StaticContent;

import seldeBex.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.epg.di2.EpgFragmentInjector;

import home.HomeFragmentInjector;

import listing.ListingEntryPoint;

import app.player.controller.PlayerInjectorEntryPoint;

import settingspanel.SettingsPanelFragmentInjector;

import app.ui.binding.SettingsInjectorTarget;

import uk.brinerix.template.mvp.details.DetailsFragmentComponent;
import uk.brinerix.template.mvp.details.viewAllSeasons.ViewAllSeasonsFragmentComponent;
import uk.brinerix.template.mvp.liveplayer.LivePlayerFragmentInjector;
import uk.brinerix.template.mvp.livetv.LiveTvFragmentInjector;
import uk.brinerix.template.mvp.livetv.LiveTvSecondaryActivityInjector;
import uk.brinerix.template.mvp.mystuff.BindingFragmentComponent;
import uk.brinerix.template.mvp.mystuff.MyStuffFragmentComponent;
import uk.brinerix.template.mvp.mystuff.SecondaryBindingFragmentComponent;
import uk.brinerix.template.mvp.search.SearchBindingFragmentInjector;
import uk.brinerix.template.mvp.search.SearchFragmentInjector;
import uk.brinerix.template.mvp.subscriptionPlans.confirmation.SubscriptionConfirmationFragmentComponent;
import uk.brinerix.template.mvp.viewall.ViewAllFragmentComponent;
import uk.brinerix.template.ralbeVan.downloads.DownloadsFragmentComponent;

import widgets.FragmentInjector;

/**
 * Fragment-scoped component contract. Each fragment or view injector and entry point listed here
 * is reached by casting the fragment component. A class whose injector is missing from this list
 * fails that cast at injection time. The list also carries the fragment view-model factory entry
 * point.
 */
public abstract class FeatureContractBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, PlayerInjectorEntryPoint, AdBaseParser, HomeFragmentInjector, AppCodeEntryPoint, ListingEntryPoint, DetailsFragmentComponent, StaticContent, ContentListFragmentInjector, ContentRailFragmentInjector, ContentGridFragmentInjector, ContentPageFragmentInjector, ViewAllSeasonsFragmentComponent, EpgFragmentInjector, FragmentInjector, LivePlayerFragmentInjector, BrowseFragmentInjector, DetailFragmentInjector, PlayerFragmentInjector, LiveTvSecondaryActivityInjector, LiveTvFragmentInjector, BindingFragmentComponent, SecondaryBindingFragmentComponent, MyStuffFragmentComponent, SearchFragmentInjector, SearchBindingFragmentInjector, SettingsPanelFragmentInjector, SettingsInjectorTarget, SubscriptionConfirmationFragmentComponent, ViewAllFragmentComponent, DownloadsFragmentComponent {

}
