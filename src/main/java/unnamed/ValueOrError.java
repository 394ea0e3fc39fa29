/*
 * Holds either a result value or the throwable that replaced it, and the constructor used sets one
 * field and leaves the other null. Two instances are equal when their values are equal, when both
 * errors have the same toString text, or when both hold nothing.
 */
package unnamed;

import java.util.Arrays;

public final class ValueOrError {
	
	public final Object value;
	
	public final Throwable error;
	
	public ValueOrError(Object value) {
		this.value = value;
		this.error = null;
	}	
	
	/**
	 * Passing a literal null picks this Throwable overload, since it is more specific than Object.
	 */
	public ValueOrError(Throwable error) {
		this.error = error;
		this.value = null;
	}	
	
	@Override
	public boolean equals(Object another) {
		if(this == another) return true;
		if(!(another instanceof ValueOrError)) return false;
		ValueOrError result = (ValueOrError)another;
		
		// Equality is checked only from this side's non-null value.
		if (this.value != null && this.value.equals(result.value)) return true;
		// Errors match by their toString text, so two separate exceptions of the same class and
		// message count as equal.
		if (this.error != null && result.error != null) return this.error.toString().equals(result.error.toString());
		if (this.value == null && result.value == null && this.error == null && result.error == null) return true;
		return false;
	}
	
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] {this.value ,this.error});
	}

}
