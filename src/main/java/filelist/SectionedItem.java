/*
 * Pairs a FileItem with its row header; setItems leaves the header null for every item except the
 * first of each age group.
 */
package filelist;

public class SectionedItem {
    private String header;
    private FileItem item;

    public SectionedItem(String header, FileItem item) {
        this.header = header;
        this.item = item;
    }

    public FileItem getItem() {
        return item;
    }

    public String getHeader() {
        return header;
    }
}
