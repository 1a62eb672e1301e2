/*
 * Declares the fragment-scope component type as one abstract class combining the FragmentComponent
 * from the seldeBex package with the fragment view-model entry point and injector interfaces for
 * fragments, views and secondary screens from both the app and template packages. Any object of
 * this type can be cast to each listed interface to inject the matching class.
 */
package uk.brinerix.template;

import app.liveplayer.BrowseFragmentInjector;
import app.liveplayer.DetailFragmentInjector;
import app.liveplayer.PlayerFragmentInjector;

import app.details.DetailsFragment2Injector;
import app.details.DetailsFragment3Injector;
import app.details.DetailsFragment4Injector;
import app.details.DetailsFragmentInjector;
import app.details.TemplateDetailsFragmentInjector;

import seldeBex.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.epg.di2.EpgFragmentInjector;

import app.player.controller.PlayerInjectorEntryPoint;

import app.ui.binding.SettingsInjectorTarget;

import uk.brinerix.template.mvp.details.DetailsFragmentComponent;
import uk.brinerix.template.mvp.details.viewAllSeasons.ViewAllSeasonsFragmentComponent;
import uk.brinerix.template.mvp.liveplayer.LivePlayerFragmentInjector;
import uk.brinerix.template.mvp.livetv.LiveTvFragmentInjector;
import uk.brinerix.template.mvp.livetv.LiveTvSecondaryActivityInjector;
import uk.brinerix.template.mvp.mystuff.MyStuffCategoryAView_GeneratedInjector;
import uk.brinerix.template.mvp.mystuff.MyStuffCategoryBView_GeneratedInjector;
import uk.brinerix.template.mvp.mystuff.MyStuffFragment_GeneratedInjector;
import uk.brinerix.template.mvp.search.SearchBindingFragmentInjector;
import uk.brinerix.template.mvp.search.SearchFragmentInjector;
import uk.brinerix.template.mvp.subscriptionPlans.confirmation.SubscriptionConfirmationFragmentComponent;
import uk.brinerix.template.mvp.viewall.ViewAllFragmentComponent;
import uk.brinerix.template.ralbeVan.downloads.DownloadsFragmentComponent;

import app.detail.FragmentInjector;

/**
 * settings.FragmentInjector is written out in full because app.detail.FragmentInjector already
 * holds the simple name FragmentInjector; a new injector with a clashing simple name needs the
 * same treatment. LiveTvSecondaryActivityInjector sits in this list, not in AppContractBase's
 * activity list.
 */
public abstract class FeatureContractBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, PlayerInjectorEntryPoint, DetailsFragmentComponent, DetailsFragmentInjector, DetailsFragment2Injector, DetailsFragment3Injector, DetailsFragment4Injector, TemplateDetailsFragmentInjector, ViewAllSeasonsFragmentComponent, EpgFragmentInjector, FragmentInjector, LivePlayerFragmentInjector, BrowseFragmentInjector, DetailFragmentInjector, PlayerFragmentInjector, LiveTvSecondaryActivityInjector, LiveTvFragmentInjector, MyStuffCategoryAView_GeneratedInjector, MyStuffCategoryBView_GeneratedInjector, MyStuffFragment_GeneratedInjector, SearchFragmentInjector, SearchBindingFragmentInjector, settings.FragmentInjector, SettingsInjectorTarget, SubscriptionConfirmationFragmentComponent, ViewAllFragmentComponent, DownloadsFragmentComponent {

}
