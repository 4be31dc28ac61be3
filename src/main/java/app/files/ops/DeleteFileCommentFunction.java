/*
 * Function that binds a DeleteFileCommentCall to its RequestQueue. apply casts its input to
 * String, so any other type throws ClassCastException, and returns the Single from deleteComment;
 * andThen and compose only call the interface defaults.
 */
package app.files.ops;


import java.util.function.Function;

import queue.RequestQueue;

public final  class DeleteFileCommentFunction implements Function
{

    public final DeleteFileCommentCall call;

    public final RequestQueue client;


    public DeleteFileCommentFunction(DeleteFileCommentCall call, RequestQueue client)
    {
        this.call = call;
        this.client = client;
    }

    public Function andThen(Function function)
    {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object input)
    {
        String value = (String) input;
        return DeleteFileCommentCall.deleteComment(this.call, this.client, value);
    }

    public Function compose(Function function)
    {
        return Function.super.compose(function);
    }
}
