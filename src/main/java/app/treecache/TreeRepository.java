/*
 * Keeps an in-memory tree of FileEntry nodes backed by a RecordStore and serves it to sync code as
 * a RecordSink. The constructor starts a background load that links stored entries under the
 * stored root, and every public entry point busy-waits on the loaded flag before reading or
 * changing the tree. nodesById indexes nodes by unique key and is accessed under this object's
 * monitor. Additions and deletions reported by ObservableTreeNode through the change listener
 * update that index and are written back to the store on a single-thread executor.
 */
package app.treecache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.Stack;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.errors.UnsupportedChangeException;
import app.events.ResultCallback;
import app.files.model2.FileEntry;
import app.sync2.RecordCallback;
import app.sync2.RecordSink;
import app.sync2.RecordStore;
import app.sync2.ResultListener;
import app.tree.NodeChangeType;
import app.tree.ObservableTreeNode;
import app.tree.TreeNode;

public class TreeRepository implements RecordSink {
    private ObservableTreeNode rootNode;
    private final RecordStore store;
    /**
     * Set in a finally block, so waiters are released even when there is no root or the load
     * throws.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private final ResultCallback changeListener;
    /**
     * Keys are unique keys; reads and writes happen inside synchronized blocks or methods on this
     * object.
     */
    private SortedMap nodesById = new TreeMap();
    /**
     * A single worker runs store writes one at a time in submission order, off the caller's
     * thread; failures are not reported back.
     */
    private final ExecutorService executor;

    public TreeRepository(RecordStore store) {
        this.executor = Executors.newFixedThreadPool(1);
        this.store = store;
        // The listener must exist before loadTree runs, because the load thread passes it to every
        // node it creates.
        this.changeListener = this.createChangeListener();
        // The constructor returns before loading finishes; callers block later in awaitLoaded.
        this.loadTree();
    }

    private void updateAsync(final FileEntry node) {
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                TreeRepository.this.store.update(node);
            }
        });
    }

    private void addAsync(final FileEntry node) {
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                TreeRepository.this.store.add(node);
            }
        });
    }

    private void deleteAsync(final long id) {
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                TreeRepository.this.store.deleteById(id);
            }
        });
    }

    // Busy-waits until the initial tree load has finished.
    private void awaitLoaded() {
        // Yields but keeps spinning, so a caller arriving during a long load occupies a CPU until
        // the load thread finishes.
        while (!this.loaded.get()) {
            Thread.yield();
        }

    }

    // Rebuilds the tree in the background from the stored root and the flat list of stored entries.
    private void loadTree() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileEntry root = (FileEntry)TreeRepository.this.store.getRoot();
                    // With no stored root, rootNode stays null and the tree stays empty.
                    if (root != null) {
                        TreeRepository.this.setRoot(new ObservableTreeNode(null, root, TreeRepository.this.changeListener));
                        // The full entry list is scanned once per popped node, so cost grows as
                        // nodes times entries, e.g. 200 nodes over 200 entries is 40,000 checks.
                        ArrayList allItems = new ArrayList(TreeRepository.this.store.getAll());
                        Stack stack = new Stack();
                        stack.push(TreeRepository.this.getRootNode());

                        while(true) {
                            while(!stack.empty()) {
                                ObservableTreeNode current = (ObservableTreeNode)stack.pop();
                                // This loop does not put children into nodesById itself; the root
                                // is indexed through setRoot.
                                ArrayList children = TreeRepository.filterChildren(allItems, ((FileEntry)current.getData()).getUniqueKey());
                                if (children.size() > 0) {
                                    ArrayList childNodes = new ArrayList(children.size());
                                    Iterator iterator = children.iterator();

                                    while(iterator.hasNext()) {
                                        FileEntry f = (FileEntry)iterator.next();
                                        ObservableTreeNode node = (ObservableTreeNode)current.addChild(f);
                                        childNodes.add(node);
                                    }

                                    // Pushing the new children makes the walk depth-first; entries
                                    // whose parent is not reachable from the root are never
                                    // attached.
                                    stack.addAll(childNodes);
                                }
                            }

                            return;
                        }
                    }
                } finally {
                    TreeRepository.this.loaded.set(true);
                }

            }
        })).start();
    }

    // Returns the entries whose parent id equals the given folder id.
    private static ArrayList<FileEntry> filterChildren(ArrayList<FileEntry> items, long folderId) {
        ArrayList results = new ArrayList();
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            FileEntry item = (FileEntry)iterator.next();
            // The parent link is read from getModifiedTime, the same accessor upsertNode and
            // onRecordsLoaded use to find a parent.
            if (item.getModifiedTime() == folderId) {
                results.add(item);
            }
        }

        return results;
    }

    // An id of 0 stands for the root node.
    private TreeNode findNodeById(long id) {
        this.awaitLoaded();
        long searchId = id;
        if (id == 0L) {
            // With id 0 and no root this dereferences null, so callers must check for a root
            // first, as loadRecordsSince does.
            searchId = ((FileEntry)this.getRootNode().getData()).getUniqueKey();
        }

        TreeNode node;
        // The monitor is reentrant, so this also works when called from the synchronized blocks in
        // upsertNode and onRecordsLoaded.
        synchronized (this) {
            node = (TreeNode)this.nodesById.get(searchId);
        }
        return (TreeNode)(node != null ? node : null);
    }

    private ResultCallback createChangeListener() {
        return new ResultCallback() {
            @Override
            public void onResult(ObservableTreeNode update, NodeChangeType changeType) {
                if (changeType == NodeChangeType.ADD) {
                    TreeRepository.this.putNode(update);
                    TreeRepository.this.addAsync((FileEntry)update.getData());
                } else {
                    // Any change type other than ADD or DELETED throws UnsupportedChangeException
                    // back to the node that reported it.
                    if (changeType != NodeChangeType.DELETED) {
                        throw new UnsupportedChangeException();
                    }

                    // A deletion with no node or no data is ignored, with no index change and no
                    // store write.
                    if (update != null && update.getData() != null) {
                        TreeRepository.this.removeNode(update);
                        TreeRepository.this.deleteAsync(((FileEntry)update.getData()).getUniqueKey());
                    }
                }

            }
        };
    }

    private ObservableTreeNode getRootNode() {
        return this.rootNode;
    }

    private synchronized void setRoot(ObservableTreeNode rootNode) {
        this.rootNode = rootNode;
        // Indexes the new root without removing the previous root's key from nodesById.
        this.nodesById.put(((FileEntry)rootNode.getData()).getUniqueKey(), rootNode);
    }

    private synchronized void putNode(ObservableTreeNode treeNode) {
        this.nodesById.put(((FileEntry)treeNode.getData()).getUniqueKey(), treeNode);
    }

    private synchronized void removeNode(ObservableTreeNode treeNode) {
        try {
            if (treeNode.getData() != null) {
                this.nodesById.remove(((FileEntry)treeNode.getData()).getUniqueKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateRoot(FileEntry entry) {
        this.awaitLoaded();
        synchronized (this) {
            // The existing node is updated first and stays the root with its children; a fresh
            // node is made only when the key is not indexed.
            this.upsertNode(entry);
            // The store update is queued before the root is replaced, so the store write does not
            // wait on the tree change.
            this.updateAsync(entry);
            ObservableTreeNode node = (ObservableTreeNode)this.findNodeById(entry.getUniqueKey());
            this.setRoot(node != null ? node : new ObservableTreeNode(null, entry, this.changeListener));
        }
    }

    /**
     * Example: for key 42 with parent 7, an indexed 42 gets its data replaced; otherwise, if 7 is
     * indexed, a child is attached under 7 and indexed as 42; otherwise the entry is dropped. This
     * method queues no store write itself.
     */
    public void upsertNode(FileEntry entry) {
        this.awaitLoaded();
        synchronized (this) {
            ObservableTreeNode currentNode = (ObservableTreeNode)this.findNodeById(entry.getUniqueKey());
            if (currentNode != null) {
                currentNode.setData(entry);
            } else {
                // A parent value of 0 resolves to the root through findNodeById.
                ObservableTreeNode parent = (ObservableTreeNode)this.findNodeById(entry.getModifiedTime());
                if (parent != null) {
                    currentNode = new ObservableTreeNode(parent, entry, this.changeListener);
                    parent.attachChild(currentNode);
                    this.nodesById.put(((FileEntry)currentNode.getData()).getUniqueKey(), currentNode);
                }
            }
        }

    }

    @Override
    public void saveRecord(Object item, ResultListener listener) {
        // Nothing is stored here; the listener receives the children of the item's node through
        // fetchByNode.
        this.fetchByNode((FileEntry)item, listener);
    }

    @Override
    public void loadRecordsSince(long id, RecordCallback listener) {
        this.awaitLoaded();
        if (listener != null) {
            // An id of 0 with no root yields null instead of reaching the root dereference in
            // findNodeById.
            TreeNode node = id == 0L && this.getRootNode() == null ? null : this.findNodeById(id);
            listener.onResult(node != null ? (FileEntry)node.getData() : (FileEntry)null);
        }

    }

    @Override
    public void fetchRecords(RecordCallback listener) {
        this.awaitLoaded();
        // The listener receives the root's data, or null when there is no root.
        if (this.getRootNode() != null && listener != null) {
            listener.onResult((FileEntry)this.getRootNode().getData());
        } else if (listener != null) {
            listener.onResult((FileEntry)null);
        }

    }

    @Override
    public void onRecordsLoaded(List records) {
        this.awaitLoaded();
        synchronized (this) {
            // Records are applied in list order, so a child listed before its not-yet-indexed
            // parent is dropped.
            Iterator iterator = records.iterator();

            while(iterator.hasNext()) {
                FileEntry entry = (FileEntry)iterator.next();
                ObservableTreeNode currentNode = (ObservableTreeNode)this.findNodeById(entry.getUniqueKey());
                if (currentNode != null) {
                    currentNode.setData(entry);
                } else {
                    ObservableTreeNode parent = (ObservableTreeNode)this.findNodeById(entry.getModifiedTime());
                    if (parent != null) {
                        currentNode = new ObservableTreeNode(parent, entry, this.changeListener);
                        parent.attachChild(currentNode);
                        this.nodesById.put(((FileEntry)currentNode.getData()).getUniqueKey(), currentNode);
                    }
                }
            }
        }

    }

    @Override
    public void deleteRecord(Object item) {
        this.upsertNode((FileEntry)item);
    }

    @Override
    public void updateRecord(Object item) {
        // Every updated record becomes the root through updateRoot.
        this.updateRoot((FileEntry)item);
    }

    public void fetchById(long entryId, ResultListener listener) {
        this.awaitLoaded();
        if (listener != null) {
            ObservableTreeNode node = (ObservableTreeNode)this.findNodeById(entryId);
            // When the id is not indexed, the listener is never called, so callers get no reply at
            // all.
            if (node != null) {
                listener.onItems(node.getChildDataList());
            }

        }
    }

    public void fetchByNode(FileEntry entry, ResultListener listener) {
        this.awaitLoaded();
        // A null entry or listener likewise produces no callback.
        if (listener != null && entry != null) {
            this.fetchById(entry.getUniqueKey(), listener);
        }

    }
}
