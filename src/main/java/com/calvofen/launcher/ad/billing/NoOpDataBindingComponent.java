package com.calvofen.launcher.ad.billing;

import unnamed.DataBindingComponent;

// Acknowledge callback whose result is ignored
final class NoOpDataBindingComponent implements DataBindingComponent {
	/**
	 * Holds no state; a new one is created for each acknowledge call.
	 */
	public NoOpDataBindingComponent() {
	}
}
