/* Stand-in for the IntelliJ Platform interface of this name: icon flags. */
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Iconable {
    int ICON_FLAG_VISIBILITY = 1;
    int ICON_FLAG_READ_STATUS = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface IconFlags {}
}
