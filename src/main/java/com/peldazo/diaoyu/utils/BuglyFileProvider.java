/*
 * Empty FileProvider subclass; all of its behavior comes from FileProvider.
 */
package com.peldazo.diaoyu.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
