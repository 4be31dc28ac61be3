/*
 * Wraps the contents of an SVG file in a minimal HTML page whose CSS centers the image and scales
 * it to fit the viewport. The file is read whole, line by line. Every line, including the last,
 * ends with "\n", so CRLF endings become LF. The markup is inserted without escaping, so the web
 * view parses it as inline SVG, while only the file name in the title is escaped.
 */
package app.viewer;

import android.text.Html;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SvgPreview {

    private final File file;

    public SvgPreview(File file) {
        this.file = file;
    }

    public String toHtml() throws IOException {
        String svgContent = readFile();
        return wrapHtml(svgContent);
    }

    private String readFile() throws IOException {
        StringBuilder content = new StringBuilder();
        // FileReader decodes with the platform default charset, not from any encoding declared in
        // the file.
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                content.append(line).append("\n");
            }
        }
        return content.toString();
    }

    private String wrapHtml(String svgContent) {
        return "<!DOCTYPE html><html><head>" +
                "<meta charset='UTF-8'>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1.0'>" +
                "<title>" + Html.escapeHtml(file.getName()) + "</title>" +
                "<style>" + getCss() + "</style>" +
                "</head><body>" +
                "<div class='svg-container'>" + svgContent + "</div>" +
                "</body></html>";
    }

    private String getCss() {
        return "body { margin: 0; padding: 16px; background: #f8f9fa; display: flex; align-items: center; justify-content: center; min-height: 100vh; }" +
                " .svg-container { background: white; padding: 16px; border-radius: 8px; box-shadow: 0 1px 3px rgba(0,0,0,0.1); max-width: 100%; max-height: 90vh; display: flex; align-items: center; justify-content: center; overflow: auto; }" +
                " svg { max-width: 100%; max-height: 100%; height: auto; width: auto; }";
    }
}
