package unnamed;

import java.util.Arrays;

public final class Result3 {
	
	public final Object value;
	
	public final Throwable error;
	
	public Result3(Object value) {
		this.value = value;
		this.error = null;
	}	
	
	/**
	 * Passing a literal null picks this Throwable overload, since it is more specific than Object.
	 */
	public Result3(Throwable error) {
		this.error = error;
		this.value = null;
	}	
	
	@Override
	public boolean equals(Object another) {
		if(this == another) return true;
		if(!(another instanceof Result3)) return false;
		Result3 result = (Result3)another;
		
		if (this.value != null && this.value.equals(result.value)) return true;
		if (this.error != null && result.error != null) return this.error.toString().equals(result.error.toString());
		if (this.value == null && result.value == null && this.error == null && result.error == null) return true;
		return false;
	}
	
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] {this.value ,this.error});
	}

}
