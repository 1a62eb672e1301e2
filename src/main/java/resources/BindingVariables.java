package resources;

import tv.telequebec.BR;

/**
 * Variable ids of the schedule list bindings, in BR.
 */
public final class BindingVariables {

    public static final int IMAGE_URL = BR.imageUrl;
    public static final int PROGRAM_CALLBACK = BR.programCallback;
    public static final int REMINDER_LABEL = BR.reminderLabel;
    public static final int TITLE_TEXT = BR.titleText;
    public static final int VIEW_MODEL = BR.viewModel;

    private BindingVariables() {
    }
}
