/*
 * Gson type token capturing List<FileTag>, so deserialized lists hold FileTag elements.
 */
package com.talronor.v6.tools;

import com.talronor.apiclient2.models.model.FileTag;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FileTypeConverters$2 extends TypeToken<List<FileTag>>
{
}
