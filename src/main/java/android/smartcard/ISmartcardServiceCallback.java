package android.smartcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISmartcardServiceCallback
  extends IInterface
{
  public static abstract class Stub
    extends Binder
    implements ISmartcardServiceCallback
  {
    private static final String DESCRIPTOR = "android.smartcard.ISmartcardServiceCallback";
    
    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Returns null for a null binder. A binder in this process that already implements the
     * interface is returned as is; any other binder is wrapped in a Proxy that forwards to it.
     */
    public static ISmartcardServiceCallback asInterface(IBinder obj)
    {
      ISmartcardServiceCallback callback;
      if (obj == null) {
        callback = null;
      } else {
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && iin instanceof ISmartcardServiceCallback) {
          callback = (ISmartcardServiceCallback)iin;
        } else {
          callback = new Proxy(obj);
        }
      }
      return callback;
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Only the interface-descriptor query is answered here. Every other code goes to Binder, since
     * this callback declares no methods of its own.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean handled = true;
      switch (code)
      {
      case INTERFACE_TRANSACTION: 
        reply.writeString(DESCRIPTOR);
        break;
      default: 
        handled = super.onTransact(code, data, reply, flags);
      }
      return handled;
    }
    
    /**
     * Client-side wrapper around a remote binder; it only reports the binder and the interface
     * name.
     */
    private static class Proxy
      implements ISmartcardServiceCallback
    {
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
    }
  }
}
