/*
 * Fixed maximum with a current value that can be set from another thread, reported as a 0-to-1
 * fraction.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.pinning;

import br.com.normerio.revquatrorodasnoandroid3.operation.OperationProgress;

public class PinOperationProgress implements OperationProgress {
	
	private final long _maxProgress;
	/**
	 * volatile, so that getter reads see writes made by the setter on another thread.
	 */
	private volatile long _currentProgress;
	
	public PinOperationProgress(long maxProgress) {
		_maxProgress = maxProgress;
	}

	@Override
	public long getMaxProgress() {
		return _maxProgress;
	}

	@Override
	public long getCurrentProgress() {
		return _currentProgress;
	}

	@Override
	public double getProgressPercent() {
		// Fraction, not a percentage: 25 of 200 gives 0.125. A max of 0 gives NaN or Infinity.
		return (double) _currentProgress / (double) _maxProgress;
	}

	public void setCurrentProgress(long currentProgress) {
		_currentProgress = currentProgress;
	}
}
