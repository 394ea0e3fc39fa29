package unnamed;

public final class NonNegativeDifference implements yc6
{
    public final yc6 first;
    public final yc6 second;
    
    public NonNegativeDifference(final yc6 first, final yc6 second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final int a(final DensityScope2 densityScope2) {
        final int n = this.first.a(densityScope2) - this.second.a(densityScope2);
        if (n < 0) {
            return 0;
        }
        return n;
    }
    
    @Override
    public final int b(final DensityScope2 densityScope2, final ViewDirection viewDirection) {
        final int n = this.first.b(densityScope2, viewDirection) - this.second.b(densityScope2, viewDirection);
        if (n < 0) {
            return 0;
        }
        return n;
    }
    
    @Override
    public final int c(final DensityScope2 densityScope2) {
        final int n = this.first.c(densityScope2) - this.second.c(densityScope2);
        if (n < 0) {
            return 0;
        }
        return n;
    }
    
    @Override
    public final int d(final DensityScope2 densityScope2, final ViewDirection viewDirection) {
        final int n = this.first.d(densityScope2, viewDirection) - this.second.d(densityScope2, viewDirection);
        if (n < 0) {
            return 0;
        }
        return n;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NonNegativeDifference)) {
            return false;
        }
        final NonNegativeDifference nonNegativeDifference = (NonNegativeDifference)o;
        return Assertions.areEqual(nonNegativeDifference.first, this.first) && Assertions.areEqual(nonNegativeDifference.second, this.second);
    }
    
    @Override
    public final int hashCode() {
        return this.first.hashCode() * 31 + this.second.hashCode();
    }
    
    @Override
    public final String toString() {
        return "(" + this.first + " - " + this.second + ")";
    }
}
