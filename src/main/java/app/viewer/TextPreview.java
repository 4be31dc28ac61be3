/*
 * Shows a plain-text file as an HTML page: the whole file is read line by line with "\n" after
 * each line and escaped with Html.escapeHtml. It is then placed in a pre/code block whose CSS
 * keeps whitespace but wraps long lines. readFile is public, so callers can also get the raw text
 * without the HTML wrapping.
 */
package app.viewer;

import android.text.Html;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class TextPreview {

    private final File file;

    public TextPreview(File file) {
        this.file = file;
    }

    public String toHtml() throws IOException {
        String content = readFile();
        return wrapHtml(content);
    }

    /**
     * Holds the entire file in memory with no size limit; an empty file yields "" and a one-line
     * file without a newline still gains a trailing "\n".
     */
    public String readFile() throws IOException {
        StringBuilder content = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                content.append(line).append("\n");
            }
        }
        return content.toString();
    }

    /**
     * Escaping here is what keeps characters such as < and & in the file displayed as text instead
     * of being parsed as markup.
     */
    private String wrapHtml(String textContent) {
        return "<!DOCTYPE html><html><head>" +
                "<meta charset='UTF-8'>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1.0'>" +
                "<title>" + Html.escapeHtml(file.getName()) + "</title>" +
                "<style>" + getCss() + "</style>" +
                "</head><body>" +
                "<div class='text-content'><pre><code>" +
                Html.escapeHtml(textContent) +
                "</code></pre></div></body></html>";
    }

    private String getCss() {
        return "body { font-family: -apple-system, BlinkMacSystemFont, 'Segoe UI', sans-serif; margin: 0; padding: 8px; background: #f8f9fa; }" +
                " .text-content { background: white; padding: 16px; border-radius: 8px; box-shadow: 0 1px 3px rgba(0,0,0,0.1); overflow-x: auto; }" +
                " pre { margin: 0; font-family: 'SF Mono', Monaco, 'Consolas', monospace; font-size: 13px; line-height: 1.4; white-space: pre-wrap; word-break: break-word; }" +
                " code { background: transparent; }";
    }
}
