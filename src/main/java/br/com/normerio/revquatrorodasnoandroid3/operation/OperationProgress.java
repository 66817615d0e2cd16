/*
 * Lets callers read progress as a maximum, a current count and a percentage.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation;

/**
 * How far an operation has come.
 */
public interface OperationProgress {

    long getMaxProgress();

    long getCurrentProgress();

    double getProgressPercent();
}
