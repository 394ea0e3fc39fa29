/*
 * Mapper whose type code picks which SDK function turns the input into a ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ResultMapper implements Mapper {
    public final int type;
    public ResultMapper(final int type) {
        this.type = type;
    }
    
    @Override
    public final ListenableFuture apply(Object value) {
        // Types 1 to 4 expect a Throwable, 0 a List, 5 a ResponseData, and any other type an
        // AppRuntimeException; an input of the wrong kind for its type throws ClassCastException.
        switch (this.type) {
            default: {
                return ads_mobile_sdk.vh2.a((AppRuntimeException)value);
            }
            case 0: {
                return ads_mobile_sdk.e41.a((List)value);
            }
            case 1: {
                return ads_mobile_sdk.fh2.c((Throwable)value);
            }
            case 2: {
                return ads_mobile_sdk.m03.a((Throwable)value);
            }
            case 3: {
                return ads_mobile_sdk.s43.a((Throwable)value);
            }
            case 4: {
                return ads_mobile_sdk.sh3.a((Throwable)value);
            }
            case 5: {
                return ads_mobile_sdk.sh3.a((ResponseData)value);
            }
        }
    }
}
