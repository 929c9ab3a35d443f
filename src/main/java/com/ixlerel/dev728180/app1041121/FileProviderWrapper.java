package com.ixlerel.dev728180.app1041121;

import android.support.v4.content.FileProvider;

/**
 * The app's FileProvider, declared in the manifest under the authority package name + ".provider".
 */
public class FileProviderWrapper extends FileProvider {
}
