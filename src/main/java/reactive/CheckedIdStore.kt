package reactive

import androidx.fragment.app.Fragment
import app.utils.PreferencesStore

// The checked tab id of the my stuff screen, kept across configuration changes.
fun Fragment.saveCheckedId(checkedId: String?) = PreferencesStore.storeString("MY_STUFF_CHECKED_ID", checkedId)

fun Fragment.getStoredCheckedId(): String? = PreferencesStore.getStoredString("MY_STUFF_CHECKED_ID")
