package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

/**
 * Keeps a Brazilian taxpayer number (CPF) among the data fields only when it is one: eleven
 * digits (dots, dashes and spaces aside), not all the same, whose last two are the check digits of
 * the nine before them. A misread number is removed.
 */
public class CpfRuleHolder extends BaseStep {
    private static final String CPF_FIELD = "CPF";
    private final IdFieldFinder fieldFinder;

    public CpfRuleHolder(IdFieldFinder fieldFinder) {
        this.fieldFinder = fieldFinder;
    }

    @Override
    public void process(ExtractionContext context) {
        List<DataField> fields = context.getDataFields();
        DataField cpf = fields == null ? null : fieldFinder.findField(CPF_FIELD, fields);
        if (cpf != null && !isValidCpf(cpf.getObject())) {
            fields.remove(cpf);
        }
    }

    static boolean isValidCpf(String value) {
        String digits = value == null ? "" : value.replaceAll("[.\\-\\s]", "");
        if (!digits.matches("\\d{11}") || digits.chars().distinct().count() == 1) {
            return false;
        }
        return checkDigit(digits, 9) == digits.charAt(9) - '0' && checkDigit(digits, 10) == digits.charAt(10) - '0';
    }

    // the digit that the first count digits give: their sum weighted count+1 down to 2, mod 11
    private static int checkDigit(String digits, int count) {
        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (digits.charAt(i) - '0') * (count + 1 - i);
        }
        int rest = sum % 11;
        return rest < 2 ? 0 : 11 - rest;
    }
}
