package uk.brinerix.template.models.dto

import fd.c_2

class ScreenHolder {

    @c_2("screen")
    var screen: Screen = Screen()
        /**
         * Outside code can read this but cannot replace it. It starts as a new Screen, so it is
         * never null.
         */
        protected set

}
