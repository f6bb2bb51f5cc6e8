/*
 * Function that casts its argument to ListTextModel and returns its subtitle; a shared singleton
 * INSTANCE is provided.
 */
package app.live.mapping;

import java.util.function.Function;

import app.model.ListTextModel;

public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();
    @Override
    public final Object apply(Object obj) {
        return ((ListTextModel)obj).subtitle;
    }
}
