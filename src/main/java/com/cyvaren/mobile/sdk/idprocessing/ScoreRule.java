/*
 * Reads two field lists through the ScoreReader, has IdFieldSimilarity compute a similarity score
 * between them, and hands the score back to the same reader. The lists are read in order, first
 * then second, and the score is reported against the same context they came from.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import java.util.List;

public class ScoreRule extends BaseStep {
    private final ScoreReader reader;
    private final IdFieldSimilarity scorer;

    public ScoreRule(ScoreReader reader, IdFieldSimilarity scorer) {
        this.reader = reader;
        this.scorer = scorer;
    }

    @Override
    public void process(ExtractionContext description) {
        double score = scorer.computeSimilarity(reader.readFirstFields(description),
                reader.readSecondFields(description));
        reader.report(description, score);
    }

    public interface ScoreReader {
        List<DataField> readFirstFields(ExtractionContext description);

        List<DataField> readSecondFields(ExtractionContext description);

        void report(ExtractionContext description, double score);
    }
}
