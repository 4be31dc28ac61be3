/*
 * Keeps the tag state of one file for a tagging screen: the file's tags as the selection, server
 * suggestions, and the union of both. setFileId and setTaskExecutor must be called before
 * loadSuggestions, saveTags or addTags, because each of these builds a request with fileId and
 * enqueues it on the queue. loadSuggestions fills all three lists from the server. addTag and the
 * remove methods change the lists locally, and saveTags sends the selection. addTags instead sends
 * one FileTagAction per new tag and adds the tag to the selection only when that request succeeds.
 * Matching ignores case and prefers an already known spelling.
 */
package app.tags;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.model.TagsSuggestions;

import app.files.request.TagsSuggestionsRequest;
import okhttp3.ResponseBody;
import app.tags2.FileTagAction;

import queue.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import tagging.SaveTagsRequest;

import api.ApiCallback;

import logging.Logger;

public class TagsViewModel extends ViewModel {

    private long fileId;

    /**
     * The selected list is changed in place and then set again so that observers are notified.
     */
    private final MutableLiveData<ArrayList> selectedTags = new MutableLiveData<>(new ArrayList<>());
    /**
     * Set only by loadSuggestions; it is the first list findExistingTag searches.
     */
    private final MutableLiveData<ArrayList> allTags = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<ArrayList> suggestedTags = new MutableLiveData<>(new ArrayList<>());
    private RequestQueue taskExecutor;

    /**
     * Searches for the provided tag, case-insensitively,
     * in all available tags, and returns the first match.
     * Searches through all tags, first, then through the suggested tags.
     * @param tag the tag to search for
     * @return the first existing tag that matches the provided tag, case-insensitively.
     */
    private String findExistingTag(String tag){
            ArrayList allTags = this.allTags.getValue();
            if(allTags!=null) {
                String existingTag = findTagIgnoreCase(allTags, tag);
                if(existingTag!=null){
                    return existingTag;
                }
            }

            ArrayList suggestions = suggestedTags.getValue();
            if(suggestions!=null) {
                return findTagIgnoreCase(suggestions, tag);
            } else {
                return null;
            }
    }

    /**
     * @param tags a list of tags
     * @param tag a tag
     * @return finds a tag in the provided list, ignoring case
     */
    private String findTagIgnoreCase(ArrayList<String> tags, String tag) {
        if(tags!=null && tag!=null){
            for (String it: tags) {
                // Returns the list's own spelling, so looking up "photo" in a list holding "Photo"
                // returns "Photo".
                if(it.equalsIgnoreCase(tag)){
                    return it;
                }
            }
        }
        return null;
    }

    public MutableLiveData<ArrayList> getSuggestedTags() {
        return suggestedTags;
    }

    public void loadSuggestions() {
        TagsSuggestionsRequest r = new TagsSuggestionsRequest(fileId);
        r.configure(null, true);
        r.setCallback(new ApiCallback<TagsSuggestions>() {
            @Override
            public void onSuccess(TagsSuggestions tagsSuggestions) {
                if (tagsSuggestions != null) {

                    // The lists are copied so the published lists do not share storage with the
                    // response. A tag that appears in both tags and suggestions appears twice in
                    // allSuggestions.
                    ArrayList<String> tags = new ArrayList<>(tagsSuggestions.getTags());
                    ArrayList<String> suggestions = new ArrayList<>(tagsSuggestions.getSuggestions());
                    ArrayList<String> allSuggestions = new ArrayList<>(tags);
                    allSuggestions.addAll(suggestions);

                    allTags.setValue(allSuggestions);
                    // The file's current tags replace the selection, so any local edits made
                    // before the response arrived are lost.
                    selectedTags.setValue(tags);
                    suggestedTags.setValue(suggestions);
                }
            }

            // On error or cancellation all three lists stay unchanged.
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onCancel() {

            }
        });
        taskExecutor.enqueue(r);
    }

    public MutableLiveData<ArrayList> getSelectedTags() {
        return selectedTags;
    }

    public boolean isTagKnown(String enteredText) {
        // Unlike addTag, this check is case-sensitive: "photo" is unknown when allTags holds only
        // "Photo".
        return allTags != null && allTags.getValue() != null && ((ArrayList<String>) allTags.getValue()).contains(enteredText);
    }

    public void removeSuggestion(String item) {
        ArrayList<String> list = suggestedTags.getValue();
        // Observers are notified only when the item was actually present and removed.
        if(list.remove(item)) {
            suggestedTags.setValue(list);
        }
    }

    public void removeSelectedTag(String item) {
        ArrayList<String> list = selectedTags.getValue();
        if(list.remove(item)) {
            selectedTags.setValue(list);
        }
    }

    public void removeSelectedTags(List<String> tags) {
        ArrayList<String> list = selectedTags.getValue();
        if(list.removeAll(tags)) {
            selectedTags.setValue(list);
        }
    }

    public void saveTags(ApiCallback callback) {
        // Sends the selected list as it stands. The outcome goes only to the caller's callback,
        // and no list is changed here.
        SaveTagsRequest r = new SaveTagsRequest(fileId, selectedTags.getValue());
        r.configure(null, true);
        r.setCallback(callback);
        taskExecutor.enqueue(r);
    }

    public void setTaskExecutor(RequestQueue taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void addSuggestedTag(String suggested) {
        ArrayList<String> list  = suggestedTags.getValue();
        // The duplicate check is case-sensitive, so "Photo" and "photo" can both end up as
        // suggestions.
        if(!list.contains(suggested)) {
            list.add(suggested);
            suggestedTags.setValue(list);
        }
    }

    /**
     * Adds a tag.
     * @param tag the tag to be added
     * @return the tag that was added - note that it might not exactly match the provided tag, as capitalisation may vary.
     */
    public String addTag(String tag) {
        ArrayList<String> selected = selectedTags.getValue();
        // Null, empty or blank input such as "  " is rejected, and so is a null selection; each
        // rejected case returns null.
        if( tag!=null && !tag.isEmpty() && !tag.trim().isEmpty() && selected != null ) {
            // A tag already selected under any capitalisation returns null and changes nothing.
            boolean alreadySelected = findTagIgnoreCase(selected,tag)!=null;

            if(!alreadySelected){
                    // For example, with allTags holding "Photo", addTag("photo") adds and returns
                    // "Photo", while an unknown "travel" is added exactly as typed.
                    String exactTag = findExistingTag(tag);
                    if(exactTag!=null){
                        if(selected.add(exactTag)) {
                            selectedTags.setValue(selected);
                            return exactTag;
                        }
                    } else {
                        if(selected.add(tag)) {
                            //add unknown tag.
                            selectedTags.setValue(selected);
                            return tag;
                        }
                    }
            }
        }
        return null;
    }

    /**
     * Adds more tags.
     * @param checkedTags the tags to add
     */
    public void addTags(List<String> checkedTags) {
        ArrayList<String> selected = selectedTags.getValue();
        for(String tag: checkedTags) {
            // findTagIgnoreCase treats a null selection as having no match, and the null check
            // below then skips the request.
            boolean alreadySelected = findTagIgnoreCase(selected,tag)!=null;
            if (!alreadySelected) {
                String exactTag = findExistingTag(tag);
                if (exactTag != null) {
                    tag = exactTag; //select the existing tag. Otherwise this has no effect.
                }
                if (selected != null) {
                        // Unlike addTag, each new tag is sent to the server at once, with one
                        // request per tag.
                        FileTagAction action = new FileTagAction(fileId, tag);

                        action.configure(null, true);

                    // Captures the resolved spelling for use inside the callback.
                    final String name = tag;

                        action.setCallback(new ApiCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody response) {
                                // The tag joins the selection only after its request succeeds; on
                                // error it is only logged and the selection stays as it was.
                                selected.add(name);
                                selectedTags.setValue(selected);
                            }

                            @Override
                            public void onError(Throwable t) {
                                Logger.error(t);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        taskExecutor.enqueue(action);

                }
            }
        }
    }
}
