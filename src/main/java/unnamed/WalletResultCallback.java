/*
 * lq.a subclass whose five overrides all have empty bodies. Outside code cannot use the private
 * no-argument constructor, so instances come from the byte constructor, which only classes in this
 * package can call.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.lq;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

/**
 * Wallet callback that ignores every result it receives.
 */
public class WalletResultCallback extends lq.a  {

	private WalletResultCallback() {
	}

	/**
	 * The byte argument is unused; it only gives a package-visible signature distinct from the
	 * private constructor.
	 */
	WalletResultCallback(byte b) {
		this();
	}

	@Override
	public void i(int statusCode, Bundle extras) {
		
	}

	@Override
	public void a(int statusCode, MaskedWallet maskedWallet, Bundle extras)
	{

	}

	@Override
	public void a(int statusCode, FullWallet fullWallet, Bundle extras)
	{

	}

	@Override
	public void a(int statusCode, boolean preAuthorized, Bundle extras)
	{

	}

	@Override
	public void a(Status status, com.google.android.gms.internal.lj responseData, Bundle extras)
	{

	}

}
