/*
 * Renders a CSV file as a standalone HTML page holding one table, for display in a web view. The
 * page head and the table's open tags come first, then up to MAX_ROWS lines, with a notice row if
 * the file holds more, then the closing tags. The separator is chosen once from the file's first
 * line, so the file is opened twice: once to detect it and once to read the rows. Every file name
 * and cell is HTML-escaped.
 */
package app.viewer;

import android.text.Html;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CsvPreview {

    private final File file;
    /**
     * Caps how many lines become table rows; the notice row appended after a cut-off quotes this
     * same value.
     */
    private static final int MAX_ROWS = 1000;

    public CsvPreview(File file) {
        this.file = file;
    }

    public String toHtml() throws IOException {
        StringBuilder html = new StringBuilder();

        appendHeader(html);
        appendRows(html);
        appendFooter(html);

        return html.toString();
    }

    private void appendHeader(StringBuilder html) {
        html.append("<!DOCTYPE html>")
                .append("<html><head>")
                .append("<meta charset='UTF-8'>")
                .append("<meta name='viewport' content='width=device-width, initial-scale=1.0'>")
                .append("<title>").append(Html.escapeHtml(file.getName())).append("</title>")
                .append("<style>").append(getCss()).append("</style>")
                .append("</head><body>")
                .append("<div class='csv-container'>")
                .append("<h3>").append(Html.escapeHtml(file.getName())).append("</h3>")
                .append("<div class='table-wrapper'><table>");
    }

    private void appendFooter(StringBuilder html) {
        html.append("</table></div></div></body></html>");
    }

    private void appendRows(StringBuilder html) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            int rowCount = 0;
            // Passed to String.split, which treats it as a regex; ';' and ',' have no special
            // meaning there, so they split literally. Trailing empty cells are dropped by split,
            // so "a,b,," yields two cells.
            String delimiter = String.valueOf(detectDelimiter());
            boolean isFirstRow = true;

            // readLine runs before the count check, so after the 1000th row one more line is read
            // and left in line; that is what lets the check below spot a longer file. An empty
            // file produces no rows and no notice.
            while ((line = reader.readLine()) != null && rowCount < MAX_ROWS) {
                String[] cells = line.split(delimiter);
                appendRow(html, cells, isFirstRow);
                isFirstRow = false;
                rowCount++;
            }

            // A line left over after the limit means the file was cut off
            if (line != null) {
                appendTruncationNotice(html);
            }
        }
    }

    /**
     * Only the first line read is styled as a header, with th cells; each line gets as many cells
     * as it split into, so rows may differ in width.
     */
    private void appendRow(StringBuilder html, String[] cells, boolean isHeader) {
        html.append(isHeader ? "<tr class='header-row'>" : "<tr>");
        String cellTag = isHeader ? "th" : "td";

        for (String cell : cells) {
            html.append("<").append(cellTag).append(">")
                    .append(Html.escapeHtml(cell.trim()))
                    .append("</").append(cellTag).append(">");
        }

        html.append("</tr>");
    }

    private void appendTruncationNotice(StringBuilder html) {
        // The colspan value is written as '100%' and the cell carries the truncated-info style
        // defined in getCss.
        html.append("<tr><td colspan='100%' class='truncated-info'>")
                .append("Plik zawiera więcej wierszy. Pokazano pierwsze ")
                .append(MAX_ROWS)
                .append(".</td></tr>");
    }

    /**
     * Any semicolon anywhere in the first line selects ';', for example "a;b,c" gives ';'. A
     * missing first line (an empty file) or a line with no semicolon gives ','.
     */
    private char detectDelimiter() throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String firstLine = reader.readLine();
            if (firstLine == null) return ',';

            return firstLine.contains(";") ? ';' : ',';
        }
    }

    private String getCss() {
        return "body { font-family: -apple-system, BlinkMacSystemFont, 'Segoe UI', sans-serif; margin: 0; padding: 8px; background: #f8f9fa; }" +
                " .csv-container { background: white; padding: 16px; border-radius: 8px; box-shadow: 0 1px 3px rgba(0,0,0,0.1); }" +
                " h3 { margin: 0 0 16px 0; color: #333; font-size: 16px; }" +
                " .table-wrapper { overflow-x: auto; }" +
                " table { width: 100%; border-collapse: collapse; font-size: 13px; }" +
                " th, td { border: 1px solid #e1e5e9; padding: 8px 12px; text-align: left; white-space: nowrap; max-width: 200px; overflow: hidden; text-overflow: ellipsis; }" +
                " .header-row { background: #f8f9fa; font-weight: 600; }" +
                " .header-row th { background: #6c757d; color: white; }" +
                " tr:nth-child(even) { background: #f8f9fa; }" +
                " tr:hover { background: #e9ecef; }" +
                " .truncated-info { text-align: center; font-style: italic; color: #6c757d; background: #fff3cd !important; }";
    }
}
