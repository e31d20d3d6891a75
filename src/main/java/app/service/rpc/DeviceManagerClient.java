/*
 * Carries device manager requests over Thrift, turning each reply into a return value or an
 * exception. Every public method does one blocking round trip: write a call message tagged with
 * the next seqId to oprot and flush, read one message from iprot, reject exception replies and
 * mismatched sequence ids, read the result struct, and for value-returning methods require its
 * success field to be set. Because seqId and both protocols are shared, calls must run one at a
 * time, each reply read before the next request is written. Failures leave through rethrow, so
 * checked Thrift exceptions reach callers where the interface declares none.
 */
package app.service.rpc;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.DeviceManager$deregisterUserListener_args;
import com.amazon.whisperlink.service.DeviceManager$deregisterUserListener_result;
import com.amazon.whisperlink.service.DeviceManager$exchangeDeviceServices_args;
import com.amazon.whisperlink.service.DeviceManager$exchangeDeviceServices_result;
import com.amazon.whisperlink.service.DeviceManager$getCurrentUserInfo_args;
import com.amazon.whisperlink.service.DeviceManager$getCurrentUserInfo_result;
import com.amazon.whisperlink.service.DeviceManager$getDataExporterFor_args;
import com.amazon.whisperlink.service.DeviceManager$getDataExporterFor_result;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServicesBySid_args;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServicesBySid_result;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServices_args;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServices_result;
import com.amazon.whisperlink.service.DeviceManager$getFullDeviceInfo_args;
import com.amazon.whisperlink.service.DeviceManager$getFullDeviceInfo_result;
import com.amazon.whisperlink.service.DeviceManager$getLocalService_args;
import com.amazon.whisperlink.service.DeviceManager$getLocalService_result;
import com.amazon.whisperlink.service.DeviceManager$registerUserListener_args;
import com.amazon.whisperlink.service.DeviceManager$registerUserListener_result;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesFound_args;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesFound_result;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesLost_args;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesLost_result;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.UserInfo;

import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;

public final class DeviceManagerClient extends TServiceClient implements ConnectResponse {

  /**
   * Sequence id of the latest request; it starts at 0, so the first call sends 1. Each method
   * pre-increments it and then expects the reply to echo the same value, so it must not change
   * between a write and its matching read. Past Integer.MAX_VALUE it wraps to a negative value,
   * and the check still passes as long as the reply echoes that value.
   */
  public int seqId;
  /**
   * Protocol that replies are read from; ProtocolFactory passes the same object here and as oprot,
   * so reads and writes go through one protocol.
   */
  public final TProtocol iprot;
  /**
   * Protocol that requests are written to; its trans_ is flushed after each request so the bytes
   * leave before the method blocks on iprot.
   */
  public final TProtocol oprot;

  /**
   * Stores both protocols as given; nothing is sent until a method runs, and seqId starts at 0.
   */
  public DeviceManagerClient(TProtocol iprot, TProtocol oprot) {
    super(iprot, oprot);
    this.iprot = iprot;
    this.oprot = oprot;
  }

  /**
   * Sends device, list and sid to the peer and waits for its acknowledgement; the reply carries no
   * value, so success means only that a matching, non-exception reply arrived and its result
   * struct was read.
   */
  @Override
  public final void remoteServicesFound(Device device, List list, String sid) {
    try {
      // Type 1 marks a call message in Thrift, and ++seqId runs first, so the message carries the
      // new id that the reply check below compares against. Example: after two earlier calls seqId
      // is 2, this request goes out as 3, and only a reply with seqid 3 is accepted.
      TMessage message = new TMessage("remoteServicesFound", (byte) 1, ++seqId);
      TProtocol oprot = this.oprot;
      oprot.writeMessageBegin(message);
      // The args struct holds the arguments, and its write emits them as the message body.
      DeviceManager$remoteServicesFound_args _args = new DeviceManager$remoteServicesFound_args(device, list, sid);
      _args.write(oprot);
      oprot.writeMessageEnd();
      // Flushing pushes the buffered request out; without it readMessageBegin could block waiting
      // for a reply to a request still held in the buffer.
      oprot.getTransport().flush();

      TMessage msg;
      TProtocol iprot = this.iprot;

      // Blocks until the header of the next incoming message has been read.
      msg = iprot.readMessageBegin();

      // Type 3 is Thrift's exception message: the peer failed the call and sent a
      // TApplicationException instead of a result.
      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        // The message end is consumed before throwing, so the input stream sits at the next
        // message boundary.
        iprot.readMessageEnd();
        throw x;
      } else if (msg.seqid != seqId) {
        // Code 4 is Thrift's bad sequence id; a reply to a different request means the stream is
        // out of step, and its body is left unread.
        throw new TApplicationException(4, "remoteServicesFound failed: out of sequence response");
      }

      DeviceManager$remoteServicesFound_result _result = new DeviceManager$remoteServicesFound_result();
      // The result is read even though nothing is returned, so the reply body is fully consumed
      // and the next call starts at a message boundary.
      _result.read(iprot);
      iprot.readMessageEnd();
    } catch (Throwable e) {
      // Every failure, including the TApplicationException thrown above and transport errors,
      // leaves through rethrow as the same object, not wrapped.
      throw rethrow(e);
    }
  }

  /**
   * Asks the peer for the Description registered under sid, using the same round trip as
   * remoteServicesFound.
   */
  @Override
  public final Description getLocalService(String sid) {
    try {
      TMessage message = new TMessage("getLocalService", (byte) 1, ++seqId);
      TProtocol oprot = this.oprot;
      oprot.writeMessageBegin(message);
      DeviceManager$getLocalService_args _args = new DeviceManager$getLocalService_args(sid);
      _args.write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();

      TMessage msg;
      TProtocol iprot = this.iprot;

      msg = iprot.readMessageBegin();

      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw x;
      } else if (msg.seqid != seqId) {
        throw new TApplicationException(4, "getLocalService failed: out of sequence response");
      }

      DeviceManager$getLocalService_result _result = new DeviceManager$getLocalService_result();
      _result.read(iprot);
      iprot.readMessageEnd();
      // success is the result struct's return-value field; it stays null when the reply set no
      // return value.
      Description result = _result.success;

      if (result == null) {
        // Code 5 is Thrift's missing result: a well-formed reply without a success value is
        // treated as a failure, so this method never returns null.
        throw new TApplicationException(5, "getLocalService failed: unknown result");
      }
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Fetches the DeviceServices for sid; like every value-returning method here, it throws code 5
   * instead of returning null.
   */
  @Override
  public final DeviceServices getDeviceServicesBySid(String sid) {
    try {
      TMessage message = new TMessage("getDeviceServicesBySid", (byte) 1, ++seqId);
      TProtocol oprot = this.oprot;
      oprot.writeMessageBegin(message);
      DeviceManager$getDeviceServicesBySid_args _args = new DeviceManager$getDeviceServicesBySid_args(sid);
      _args.write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();

      TMessage msg;
      TProtocol iprot = this.iprot;

      msg = iprot.readMessageBegin();

      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw x;
      } else if (msg.seqid != seqId) {
        throw new TApplicationException(4, "getDeviceServicesBySid failed: out of sequence response");
      }

      DeviceManager$getDeviceServicesBySid_result _result = new DeviceManager$getDeviceServicesBySid_result();
      _result.read(iprot);
      iprot.readMessageEnd();
      DeviceServices result = _result.success;

      if (result == null) {
        throw new TApplicationException(5, "getDeviceServicesBySid failed: unknown result");
      }
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Sends localServices and sid together in one request and returns the DeviceServices carried in
   * the peer's reply, not the ones it sent.
   */
  @Override
  public final DeviceServices exchangeDeviceServices(DeviceServices localServices, String sid) {
    try {
      TMessage message = new TMessage("exchangeDeviceServices", (byte) 1, ++seqId);
      TProtocol oprot = this.oprot;
      oprot.writeMessageBegin(message);
      DeviceManager$exchangeDeviceServices_args _args = new DeviceManager$exchangeDeviceServices_args(localServices, sid);
      _args.write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();

      TMessage msg;
      TProtocol iprot = this.iprot;

      msg = iprot.readMessageBegin();

      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw x;
      } else if (msg.seqid != seqId) {
        throw new TApplicationException(4, "exchangeDeviceServices failed: out of sequence response");
      }

      DeviceManager$exchangeDeviceServices_result _result = new DeviceManager$exchangeDeviceServices_result();
      _result.read(iprot);
      iprot.readMessageEnd();
      DeviceServices result = _result.success;

      if (result == null) {
        throw new TApplicationException(5, "exchangeDeviceServices failed: unknown result");
      }
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Counterpart of remoteServicesFound with the same three arguments; it returns once the empty
   * reply has been read.
   */
  @Override
  public final void remoteServicesLost(Device device, List list, String sid) {
    try {
      TMessage message = new TMessage("remoteServicesLost", (byte) 1, ++seqId);
      TProtocol oprot = this.oprot;
      oprot.writeMessageBegin(message);
      DeviceManager$remoteServicesLost_args _args = new DeviceManager$remoteServicesLost_args(device, list, sid);
      _args.write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();

      TMessage msg;
      TProtocol iprot = this.iprot;

      msg = iprot.readMessageBegin();

      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw x;
      } else if (msg.seqid != seqId) {
        throw new TApplicationException(4, "remoteServicesLost failed: out of sequence response");
      }

      DeviceManager$remoteServicesLost_result _result = new DeviceManager$remoteServicesLost_result();
      _result.read(iprot);
      iprot.readMessageEnd();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Sends the listener as the only argument and waits for an empty acknowledgement.
   */
  @Override
  public final void deregisterUserListener(DeviceCallback listener) {
    try {
      TMessage message = new TMessage("deregisterUserListener", (byte) 1, ++seqId);
      TProtocol oprot = this.oprot;
      oprot.writeMessageBegin(message);
      DeviceManager$deregisterUserListener_args _args = new DeviceManager$deregisterUserListener_args(listener);
      _args.write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();

      TMessage msg;
      TProtocol iprot = this.iprot;

      msg = iprot.readMessageBegin();

      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw x;
      } else if (msg.seqid != seqId) {
        throw new TApplicationException(4, "deregisterUserListener failed: out of sequence response");
      }

      DeviceManager$deregisterUserListener_result _result = new DeviceManager$deregisterUserListener_result();
      _result.read(iprot);
      iprot.readMessageEnd();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Returns the DeviceCallback the peer sends back for sid, failing with code 5 if none is set.
   */
  @Override
  public final DeviceCallback getDataExporterFor(String sid) {
    try {
      TMessage message = new TMessage("getDataExporterFor", (byte) 1, ++seqId);
      TProtocol oprot = this.oprot;
      oprot.writeMessageBegin(message);
      DeviceManager$getDataExporterFor_args _args = new DeviceManager$getDataExporterFor_args(sid);
      _args.write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();

      TMessage msg;
      TProtocol iprot = this.iprot;

      msg = iprot.readMessageBegin();

      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw x;
      } else if (msg.seqid != seqId) {
        throw new TApplicationException(4, "getDataExporterFor failed: out of sequence response");
      }

      DeviceManager$getDataExporterFor_result _result = new DeviceManager$getDataExporterFor_result();
      _result.read(iprot);
      iprot.readMessageEnd();
      DeviceCallback result = _result.success;

      if (result == null) {
        throw new TApplicationException(5, "getDataExporterFor failed: unknown result");
      }
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Takes no arguments, so the args struct is empty and the request body holds no fields, but the
   * call still needs a full round trip.
   */
  @Override
  public final Device getFullDeviceInfo() {
    try {
      TMessage message = new TMessage("getFullDeviceInfo", (byte) 1, ++seqId);
      TProtocol oprot = this.oprot;
      oprot.writeMessageBegin(message);
      DeviceManager$getFullDeviceInfo_args _args = new DeviceManager$getFullDeviceInfo_args();
      _args.write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();

      TMessage msg;
      TProtocol iprot = this.iprot;

      msg = iprot.readMessageBegin();

      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw x;
      } else if (msg.seqid != seqId) {
        throw new TApplicationException(4, "getFullDeviceInfo failed: out of sequence response");
      }

      DeviceManager$getFullDeviceInfo_result _result = new DeviceManager$getFullDeviceInfo_result();
      _result.read(iprot);
      iprot.readMessageEnd();
      Device result = _result.success;

      if (result == null) {
        throw new TApplicationException(5, "getFullDeviceInfo failed: unknown result");
      }
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Sends the listener along with the executeInitialCallback flag as given; the reply carries no
   * value.
   */
  @Override
  public final void registerUserListener(DeviceCallback listener, boolean executeInitialCallback) {
    try {
      TMessage message = new TMessage("registerUserListener", (byte) 1, ++seqId);
      TProtocol oprot = this.oprot;
      oprot.writeMessageBegin(message);
      DeviceManager$registerUserListener_args _args = new DeviceManager$registerUserListener_args(listener, executeInitialCallback);
      _args.write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();

      TMessage msg;
      TProtocol iprot = this.iprot;

      msg = iprot.readMessageBegin();

      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw x;
      } else if (msg.seqid != seqId) {
        throw new TApplicationException(4, "registerUserListener failed: out of sequence response");
      }

      DeviceManager$registerUserListener_result _result = new DeviceManager$registerUserListener_result();
      _result.read(iprot);
      iprot.readMessageEnd();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Passes orWait to the peer unchanged, blocks until the reply arrives, and returns the UserInfo
   * it carries.
   */
  @Override
  public final UserInfo getCurrentUserInfo(boolean orWait) {
    try {
      TMessage message = new TMessage("getCurrentUserInfo", (byte) 1, ++seqId);
      TProtocol oprot = this.oprot;
      oprot.writeMessageBegin(message);
      DeviceManager$getCurrentUserInfo_args _args = new DeviceManager$getCurrentUserInfo_args(orWait);
      _args.write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();

      TMessage msg;
      TProtocol iprot = this.iprot;

      msg = iprot.readMessageBegin();

      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw x;
      } else if (msg.seqid != seqId) {
        throw new TApplicationException(4, "getCurrentUserInfo failed: out of sequence response");
      }

      DeviceManager$getCurrentUserInfo_result _result = new DeviceManager$getCurrentUserInfo_result();
      _result.read(iprot);
      iprot.readMessageEnd();
      UserInfo result = _result.success;

      if (result == null) {
        throw new TApplicationException(5, "getCurrentUserInfo failed: unknown result");
      }
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Like getFullDeviceInfo, it sends an empty args struct; the reply must carry a DeviceServices
   * value.
   */
  @Override
  public final DeviceServices getDeviceServices() {
    try {
      TMessage message = new TMessage("getDeviceServices", (byte) 1, ++seqId);
      TProtocol oprot = this.oprot;
      oprot.writeMessageBegin(message);
      DeviceManager$getDeviceServices_args _args = new DeviceManager$getDeviceServices_args();
      _args.write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();

      TMessage msg;
      TProtocol iprot = this.iprot;

      msg = iprot.readMessageBegin();

      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw x;
      } else if (msg.seqid != seqId) {
        throw new TApplicationException(4, "getDeviceServices failed: out of sequence response");
      }

      DeviceManager$getDeviceServices_result _result = new DeviceManager$getDeviceServices_result();
      _result.read(iprot);
      iprot.readMessageEnd();
      DeviceServices result = _result.success;

      if (result == null) {
        throw new TApplicationException(5, "getDeviceServices failed: unknown result");
      }
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Rethrows the given throwable, checked or not, without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
    // T is inferred as RuntimeException at each throw rethrow(e) site, so the compiler accepts a
    // checked exception here; the cast is unchecked at runtime, and the original object is thrown.
    // The declared return type lets callers write throw rethrow(e), which ends the method for the
    // compiler.
    throw (T) error;
  }
}
