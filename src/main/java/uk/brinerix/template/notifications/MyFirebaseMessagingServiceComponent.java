/*
 * Injection entry point for MyFirebaseMessagingService, called from injectIfNecessary in its Hilt
 * base class.
 */
package uk.brinerix.template.notifications;

public interface MyFirebaseMessagingServiceComponent {
    void injectMyFirebaseMessagingService(MyFirebaseMessagingService service);
}
