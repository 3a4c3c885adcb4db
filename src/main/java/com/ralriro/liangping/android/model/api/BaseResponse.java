/*
 * Subclass of Base with no additions, constructible directly only within this package.
 */
package com.ralriro.liangping.android.model.api;

public class BaseResponse extends Base{

	BaseResponse() {
	}
}
