/*
 * Service-scope component type joining ServiceComponent with MyFirebaseMessagingServiceComponent,
 * castable to either.
 */
package uk.brinerix.template;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import uk.brinerix.template.notifications.MyFirebaseMessagingServiceComponent;

public abstract class NotificationContractBase implements ServiceComponent, GeneratedComponent, MyFirebaseMessagingServiceComponent {

}
