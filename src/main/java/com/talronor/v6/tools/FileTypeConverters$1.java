/*
 * Gson type token capturing List<String>, keeping the element type that erasure would lose.
 */
package com.talronor.v6.tools;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FileTypeConverters$1 extends TypeToken<List<String>>
{
}
