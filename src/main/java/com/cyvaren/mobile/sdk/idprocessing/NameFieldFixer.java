/*
 * Corrects the given, middle and surname fields of an ID after extraction. When alternate name
 * parts exist and both full names are similar enough, the main name's words are re-split into the
 * alternate layout and written to both sets. Otherwise the main parts are rebuilt by joining
 * surname and given name and splitting the middle name. The host supplies eligibility, both name
 * sets and a completion callback that process always calls.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdConfidenceCalculator;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NameFieldFixer extends BaseStep {

	public interface NameSource {

        boolean isEligible(ExtractionContext context);
		NameParts getAlternateParts(ExtractionContext context);
		NameParts getParts(ExtractionContext context);
        void onComplete(ExtractionContext context, Exception e);

		abstract class NameParts {
			public abstract DataField getGivenName();
			public abstract DataField getMiddleName();
			public abstract DataField getSurname();
			public abstract void setFirstName(DataField first);
			public abstract void setMiddleName(DataField middle);
			public abstract void setLastName(DataField last);
		}
	}

	/**
	 * similarityPercent must exceed this strictly; exactly 80 does not count.
	 */
	private static final double SIMILARITY_THRESHOLD = 80;

	private final NameSource nameSource;
	private final IdConfidenceCalculator matcher;

	public NameFieldFixer(NameSource nameSource, IdConfidenceCalculator matcher) {
		this.nameSource = nameSource;
		this.matcher = matcher;
	}

	private boolean isSimilar(String lhs, String rhs) {
		return similarityPercent(lhs, rhs) > SIMILARITY_THRESHOLD;
	}

	// Percentage of lhs's length left after subtracting the matcher's result
	private double similarityPercent(String lhs, String rhs) {
		double length = lhs.length();
		// For an lhs of length 20 and a matcher result of 3, this gives (20 - 3) * 100 / 20 = 85,
		// which passes; a result of 4 gives 80, which fails.
		return ((length - matcher.getConfidence(lhs, rhs)) * 100.0) / length;
	}
	
	// Takes one token from source per word of forField; a shorter result is padded with forField's remaining characters
	private DataField rebuildField(DataField forField, DataField confSource, List<String> source) {
		String field = forField.getObject();
		String builder = "";
		if (!StringUtils.isEmpty(field)) {
			// The word count comes from splitting on single spaces, and remove(0) consumes tokens,
			// so the next call continues where this one stopped.
			int tokens = field.split(" ").length;
			while (tokens-- > 0) {
				builder += source.remove(0) + " ";
			}
		}
		String trimmed = builder.trim();
		char[] chars = field.toCharArray();
		char[] tr = trimmed.toCharArray();
		// Shorter rebuilt text is written over the start of the original, keeping its length;
		// original "JOHNSON" and rebuilt "JONES" give "JONESON".
		if ( tr.length < chars.length) {
			System.arraycopy(tr, 0, chars, 0, trimmed.length());
			trimmed = new String(chars);
		}
		return new DataField(forField.getName(), trimmed, confSource.getConfidence(), forField.getLocation());
	}

    private boolean needsFix(ExtractionContext context) {
        NameSource.NameParts nameParts = nameSource.getParts(context);
        return nameSource.isEligible(context) &&
                (nameParts.getGivenName() != null || nameParts.getMiddleName() != null || nameParts.getSurname() != null);
    }

    private void fixNames(ExtractionContext context) {
        if (hasSwappedParts(context)) {
            fixSwappedNames(context);
        } else {
            splitFullName(context);
        }
    }

    private boolean hasSwappedParts(ExtractionContext context) {
        // Any non-null alternate part selects the swapped path, which then reads all six parts; a
        // missing one raises an exception that process passes to onComplete.
        NameSource.NameParts altParts = nameSource.getAlternateParts(context);
        return altParts.getGivenName() != null || altParts.getMiddleName() != null ||
                altParts.getSurname() != null;
    }

    private void fixSwappedNames(ExtractionContext context) {
        NameSource.NameParts nameParts = nameSource.getParts(context);
        DataField firstFixed = nameParts.getGivenName();
        DataField middleFixed = nameParts.getMiddleName();
        DataField lastFixed = nameParts.getSurname();
        NameSource.NameParts altParts = nameSource.getAlternateParts(context);
        DataField firstParts = altParts.getGivenName();
        DataField middleParts = altParts.getMiddleName();
        DataField lastParts = altParts.getSurname();
        String altFull = lastParts.getObject() + " " + firstParts.getObject()
                + " " + middleParts.getObject();
        String unsortedFull = lastFixed.getObject() + " " + firstFixed.getObject()
                + " " + middleFixed.getObject();
        if (isSimilar(altFull, unsortedFull)) {
            // The copy is an ArrayList so rebuildField can remove consumed tokens; a list from
            // Arrays.asList alone does not support removal.
            List<String> unsortedSource = new ArrayList<>(Arrays.asList(unsortedFull.split(" ")));
            // The order surname, given, middle matches unsortedFull's word order; with "DOE JOHN
            // PAUL" and an alternate given name of two words, surname takes "DOE", given takes
            // "JOHN PAUL", and an empty middle gets "".
            DataField last = rebuildField(lastParts, lastFixed, unsortedSource);
            DataField first = rebuildField(firstParts, firstFixed, unsortedSource);
            DataField middle = rebuildField(middleParts, middleFixed, unsortedSource);
			// Both sets receive the same rebuilt DataField objects.
			altParts.setFirstName(first);
			altParts.setMiddleName(middle);
			altParts.setLastName(last);
			nameParts.setFirstName(first);
			nameParts.setMiddleName(middle);
			nameParts.setLastName(last);
        }
    }

    private void splitFullName(ExtractionContext context) {
        NameSource.NameParts nameParts = nameSource.getParts(context);
        DataField first = nameParts.getGivenName();
        DataField middle = nameParts.getMiddleName();
        DataField last = nameParts.getSurname();
        // Surname "GARCIA", given "LOPEZ" and middle "MARIA ELENA" become last "GARCIA LOPEZ",
        // first "MARIA" and middle "ELENA".
        String lastFixed = last.getObject() + " " + first.getObject();
        // Only the first two middle words are used, so with "A B C" the word C is not carried
        // over.
        String[] middleComponents = StringUtils.split(middle.getObject(), " ");
        String firstFixed = middleComponents.length > 0 ? middleComponents[0] : "";
        String secondName = middleComponents.length > 1 ? middleComponents[1] : "";

        DataField fData = new DataField("FirstName", firstFixed, first.getConfidence(), first.getLocation());
        DataField lData = new DataField("LastName", lastFixed, last.getConfidence(), last.getLocation());
        DataField mData = new DataField("MiddleName", secondName, middle.getConfidence(), middle.getLocation());
        nameParts.setFirstName(fData);
		nameParts.setMiddleName(mData);
        nameParts.setLastName(lData);
    }

	@Override
	public void process(ExtractionContext context) {
		// Errors from checking or fixing are caught, so onComplete runs once per call, with null
		// on success.
		Exception error = null;
        try {
            if (needsFix(context)) {
                fixNames(context);
            }
        } catch (Exception e) {
		    error = e;
		}
		nameSource.onComplete(context, error);
	}
}
