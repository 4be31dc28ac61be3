/*
 * Callback interface with one method that receives a DocumentScanModel.
 */
package scanner;

import com.talronor.v6.documentscanner.DocumentScanModel;

public interface DocumentScanListener {
    void onDocumentScanned(DocumentScanModel document);
}
