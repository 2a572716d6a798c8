/*
 * A FileProvider subclass that adds nothing; all behavior comes from FileProvider.
 */
package com.oblano.videostatus.widget;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
