/* Stand-in for the IntelliJ Platform class of this name: a searcher registered for a query; the stand-in runs it on its one thread. */
package com.intellij.openapi.application;

import com.intellij.util.Processor;

public abstract class QueryExecutorBase<Result, Params> {
    protected QueryExecutorBase(boolean requireReadAction) {}

    public abstract void processQuery(Params queryParameters, Processor<? super Result> consumer);

    /** Runs the query; false when the consumer asked to stop. */
    public final boolean execute(Params queryParameters, Processor<? super Result> consumer) {
        boolean[] go = {true};
        processQuery(queryParameters, r -> go[0] = consumer.process(r));
        return go[0];
    }
}
