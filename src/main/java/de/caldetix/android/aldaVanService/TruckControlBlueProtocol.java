/*
 * Implements the app side of a line-based serial protocol spoken over a Bluetooth SPP link.
 * Outgoing commands are framed with a start character, two hex addresses and a carriage return.
 * Incoming text is buffered, split into frames and dispatched on the leading command letters.
 * Parsed readings such as weight, battery voltage, car ID and checksum status are cached in fields
 * and published as broadcast intents, and the owning Service also shows toasts and an ongoing
 * status notification. While connected, a Timer polls the device every ten seconds, and the inner
 * FirmwareTransfer runs a bootloader upload whose next step is triggered by each reply that
 * processRxBuffer decodes; setConnectionState must be fed link changes so polling, cached values
 * and the notification follow the connection.
 */
package de.caldetix.android.aldaVanService;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import de.caldetix.android.freightweight.NotificationActivity;
import de.caldetix.android.freightweight.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class TruckControlBlueProtocol {
	private static String LOG_TAG = new String("aldaVanProtocol");
	/**
	 * Link used for every write; when it is null, sendMessage and sendRequest only log and return
	 * false.
	 */
	private BluetoothSPPService mSPPService;
	protected Service mCallingActivity;
	private StringBuffer toSendBuffer;
	/**
	 * Static, so all instances share it and each constructor call replaces it, dropping any
	 * partial frame held from before.
	 */
	private static StringBuffer rxBuffer;
	/**
	 * Own bus address, written as the sender field of each outgoing frame and accepted as receiver
	 * on incoming frames together with broadcastAddr; static, so setMyAddr changes it for all
	 * instances.
	 */
	private static int myAddr = 0x7E;
	private static int broadcastAddr = 0x00;
	/**
	 * Frame terminator: incoming text is split on it and every outgoing frame ends with it.
	 */
	private static String CMD_END = "\r";
	/**
	 * Set only while an upload object exists; processRxBuffer drops it once it reports inactive,
	 * and startFwTransfer refuses to start a second one while it is active.
	 */
	private FirmwareTransfer firmwareTransfer;

	private float batteryVoltage = (float) 0.0;
	private float weightValue = (float) 0.0;

	private NotificationManager mNotifyManager = null;
	private NotificationCompat.Builder mNotifcationBuilder = null;
	private final int NOTIFY_ID = 1;

	/**
	 * Last checksum state reported by the device; it starts false so the first PCRCOk reply is
	 * broadcast.
	 */
	private boolean mPCRCOK = false;
	private int mPCRCis = 0;
	private int mPCRCshould = 0;

	private int deviceType = 0;
	private int lowBattVoltage = 0;
	private int displayBrightness = 0;

	/**
	 * Command builders; an inner class, so each command goes through this instance's sendMessage
	 * or sendRequest.
	 */
	public AldaVanCommands commands;

	public static int getBroadcastAddr() {
		return broadcastAddr;
	}

	public BluetoothSPPService getmSPPService() {
		return mSPPService;
	}
	
	public void setmSPPService(BluetoothSPPService mSPPService) {
		this.mSPPService = mSPPService;
	}
	
	public static int getMyAddr() {
		return myAddr;
	}

	public static void setMyAddr(int myAddr) {
		TruckControlBlueProtocol.myAddr = myAddr;
	}

	public void sendFunction(AldaVanCommand func, int value) {
		String message = new String("F" + String.format("%04x", func.getFunctionCode()) + String.format("%04x", value));
		Log.d(LOG_TAG, "Send Function : " + message);
		sendMessage(TruckControlBlueProtocol.getBroadcastAddr(), message);
	}

	public synchronized boolean sendMessage(int rxAddr, String message) {
		if (mSPPService != null) {
			// Check that we're actually connected before trying anything (3 = connected)
			if (mSPPService.getState() != 3) {
				Toast.makeText(mCallingActivity, R.string.not_connected, Toast.LENGTH_SHORT).show();
				return (false);
			}

			// Check that there's actually something to send
			if (message.length() > 0) {
				// Get the message bytes and tell the BluetoothSPPService to write
				toSendBuffer.setLength(0);
				toSendBuffer.append("@");
				toSendBuffer.append(String.format("%02x", rxAddr));
				toSendBuffer.append(String.format("%02x", myAddr));
				toSendBuffer.append(message);
				toSendBuffer.append(CMD_END);
				byte[] send = toSendBuffer.toString().getBytes();
				mSPPService.write(send);
				Log.d(LOG_TAG, "sendMessage() String:" + toSendBuffer.toString());
			} else {
				Log.e(LOG_TAG, "tried to send empty tcb_message");
			}
			return (true);
		} else {
			Log.e(LOG_TAG, "tried to send to not setup SSPService");
		}
		return (false);
	}

	/**
	 * Same framing and return rules as sendMessage but with ? as the start character; used for the
	 * CV and CWB queries.
	 */
	public synchronized boolean sendRequest(int rxAddr, String message) {
		if (mSPPService != null) {
			// Check that we're actually connected before trying anything (3 = connected)
			if (mSPPService.getState() != 3) {
				Toast.makeText(mCallingActivity, R.string.not_connected, Toast.LENGTH_SHORT).show();
				return (false);
			}

			// Check that there's actually something to send
			if (message.length() > 0) {
				// Get the message bytes and tell the BluetoothSPPService to write
				toSendBuffer.setLength(0);
				toSendBuffer.append("?");
				toSendBuffer.append(String.format("%02x", rxAddr));
				toSendBuffer.append(String.format("%02x", myAddr));
				toSendBuffer.append(message);
				toSendBuffer.append(CMD_END);
				byte[] send = toSendBuffer.toString().getBytes();
				mSPPService.write(send);
				Log.e(LOG_TAG, "sendMessage() String:" + toSendBuffer.toString());
				Log.e(LOG_TAG, "sendMessage() Byte  :" + send);
			} else {
				Log.e(LOG_TAG, "tried to send empty tcb_message");
			}
			return (true);
		} else {
			Log.e(LOG_TAG, "tried to send to not setup SSPService");
		}
		return (false);
	}

	/**
	 * Parses the hex field data[start, end) as an int. end is clamped to the string length, and
	 * the result is 0 when start lies past the end or the text is not hex, which includes a field
	 * that runs into the trailing CR. Parsing goes through long so eight digits fit, and intValue
	 * then keeps the low 32 bits, e.g. FFFFFFFF gives -1.
	 */
	private int stringHexToInt(String data, int start, int end) {
		int result = 0;
		try {
			if (data.length() < start) {
				return (0);
			}
			if (data.length() < end) {
				end = data.length();
			}
			Long resultLong = Long.parseLong(data.substring(start, end), 16);
			result = resultLong.intValue();
		} catch (NumberFormatException e) {
			Log.e(LOG_TAG, "stringHexToInt(), failed to convert <" + data.substring(start, end) + ">");
			e.printStackTrace();
		}
		return (result);
	}
	/**
	 * Same parsing and fallback as stringHexToInt, but the long is widened to float instead of
	 * truncated, so eight hex digits never turn negative.
	 */
	private float stringHexToFloat(String data, int start, int end) {
		float result = 0;
		try {
			if (data.length() < start) {
				return (0);
			}
			if (data.length() < end) {
				end = data.length();
			}
			Long resultLong = Long.parseLong(data.substring(start, end), 16);
			result = resultLong;
		} catch (NumberFormatException e) {
			Log.e(LOG_TAG, "stringHexToFloat(), failed to convert <" + data.substring(start, end) + ">");
			e.printStackTrace();
		}
		return (result);
	}

	/**
	 * Clears cached device values and posts the status notification at once, so the notification
	 * exists before any connection change arrives.
	 */
	public TruckControlBlueProtocol(Service callingActivity, BluetoothSPPService sppService) {
		mSPPService = sppService;
		mCallingActivity = callingActivity;
		commands = new AldaVanCommands();

		toSendBuffer = new StringBuffer();
		rxBuffer = new StringBuffer();

		resetInternalStates();
		notificationSetup();
	}

	/**
	 * cancelAll removes every notification posted through this manager, not only NOTIFY_ID;
	 * polling and a running upload are left as they are.
	 */
	public void destroy() {
		if (mNotifyManager != null) {
			mNotifyManager.cancelAll();
		}
	}
	/**
	 * Polling timer owned by startPoll and stopPoll; null while not polling.
	 */
	Timer myScheduleTimer = null;

	/**
	 * States follow the SPP service. 3 announces the connection and starts polling; 0 to 2 stop
	 * polling, clear cached values, end any upload and announce the disconnect. Afterwards the
	 * notification is removed only for 0 and rebuilt for every other value, including values the
	 * switch ignores.
	 */
	public void setConnectionState(int newState) {
		Log.v(LOG_TAG, "setConnectionState() " + newState);
		switch (newState){
			// connected
			case 3:
				sendBroadcastIntent(AldaVanActionIntents.TCB_ACTION_CONNECTED);
				startPoll();
				break;

			// none, listen, connecting
			case 1:
			case 2:
			case 0:
				stopPoll();
				resetInternalStates();
				sendBroadcastIntent(AldaVanActionIntents.TCB_ACTION_DISCONNECTED);
				break;

		}
		
		if (newState == 0){
			removeNotification();
		} else {
			notificationSetup();
		}
	}

	/**
	 * Clears values learned by polling so stale readings do not survive a reconnect; weight and
	 * battery voltage are kept. An active upload is finished, but the field stays set until
	 * processRxBuffer or startFwTransfer discards it.
	 */
	private void resetInternalStates() {
		Log.w(LOG_TAG, "resetInternalStates()");
		deviceType = 0;
		lowBattVoltage = 0;
		displayBrightness = 0;
		
		if (firmwareTransfer != null){
			firmwareTransfer.finish();
		}
	}

	/**
	 * Appends raw text and handles each complete CR-terminated frame in it, while a trailing
	 * partial frame stays in rxBuffer for the next call. A frame is @ or ! + receiver (two hex
	 * digits) + sender (two hex digits) + data, and data is dispatched on its first one to three
	 * letters. Frames of five characters or fewer, CR included, are dropped without a log entry.
	 */
	public void processRxBuffer(String rxMessage) {
		rxBuffer.append(rxMessage);
		int pos = rxBuffer.indexOf(CMD_END);
		String oneMessage;

		while (pos != -1) {
			// The frame keeps its CR, so data ends with it and a field parsed up to the end of
			// data can reach it.
			oneMessage = rxBuffer.substring(0, pos + 1);
			rxBuffer.delete(0, pos + 1);
			Log.d(LOG_TAG, "RX " + oneMessage);
			if (oneMessage.length() > 5) {
				if ((oneMessage.charAt(0) == '@') || (oneMessage.charAt(0) == '!')) {
					// A doubled start character such as @@ is collapsed so the address fields line
					// up again.
					if (oneMessage.charAt(1) == oneMessage.charAt(0)) {
						oneMessage = oneMessage.substring(1);
						Log.w(LOG_TAG, "Removed duplicate " + oneMessage.charAt(0));
					}
					int receiver = stringHexToInt(oneMessage, 1, 3);
					int sender = stringHexToInt(oneMessage, 3, 5);
					// Only frames for our own address or for address 00 are handled; others are
					// logged and skipped.
					if ((receiver == myAddr) || (receiver == broadcastAddr)) {
						String data = oneMessage.substring(5);
						switch (data.charAt(0)) {
						case 'W':
							switch (data.charAt(1)) {
							case 'I':
								// The car ID is the nine characters after WI and is broadcast as a
								// String extra.
								String carId = data.substring(2, 11);
								Log.d(LOG_TAG, "Car ID=" + carId);
								sendBroadcastIntent(AldaVanActionIntents.TCB_ACTION_CAR_ID, carId);
								break;
							}
							break;
						case 'A':
							// Analog frames carry a four-digit channel id after A, then the value.
							// For example, A000300003A98 gives channel 3 and 0x3A98 = 15000,
							// broadcast as weight 15.0, and A000104B0 gives channel 1 and 1200,
							// stored as 12.0 V.
							int analogId = stringHexToInt(data, 1, 5);
							switch (analogId) {
							case 0x0003:
								float currentValue = (float) (stringHexToFloat(data, 5, 13) / 1000.0);
								weightValue = currentValue;
								Log.d(LOG_TAG, "Waage=" + String.format("%.2f", weightValue)+" value="+(stringHexToFloat(data, 5, 13) / 1000.0));
								sendBroadcastIntent(AldaVanActionIntents.TCB_ACTION_WEIGHT_VALUE, weightValue);
								break;
							case 0x0001:
								int value = stringHexToInt(data, 5, 9);
								batteryVoltage = (float) (value / 100.0);
								Log.d(LOG_TAG, "Battery voltage=" + String.format("%.2f", batteryVoltage)+" value="+batteryVoltage);
								sendBroadcastIntent(AldaVanActionIntents.TCB_ACTION_BATTERY_VOLTAGE, batteryVoltage);
								// Rebuilds the notification so its text shows the new voltage.
								notificationSetup();
								break;
							default:
								value = stringHexToInt(data, 5, 13);
								Log.e(LOG_TAG, "Unknown Analog ID=" + analogId + " value=" + value);
								break;
							}
							break;
						case 'M':
							switch (data.charAt(1)) {
							case 'P':
								// MPCRCErr is followed by two four-digit hex values at positions
								// 8-11 and 13-16 with one separator between them; every error
								// frame is broadcast, unlike the OK case.
								if (data.indexOf("PCRCErr", 1) != -1) {
									mPCRCis = stringHexToInt(data, 8, 12);
									mPCRCshould = stringHexToInt(data, 13, 17);
									Log.d(LOG_TAG, "==> MPCRCOk=" + mPCRCshould + ":" + mPCRCis + ", ok=" + mPCRCOK);
									mPCRCOK = false;
									sendBroadcastIntent(AldaVanActionIntents.TCB_ACTION_PCRCOK, mPCRCOK);
									sendBroadcastIntent(AldaVanActionIntents.TCB_ACTION_PCRCIS, mPCRCis);
									sendBroadcastIntent(AldaVanActionIntents.TCB_ACTION_PCRCSHOULD, mPCRCshould);
								} else if (data.indexOf("PCRCOk", 1) != -1) {
									// MPCRCOk is one character shorter, so the fields move to 7-10
									// and 12-15. The three broadcasts go out only on a change from
									// error to OK, so repeated OK frames update the fields
									// silently.
									mPCRCis = stringHexToInt(data, 7, 11);
									mPCRCshould = stringHexToInt(data, 12, 16);
									Log.d(LOG_TAG, "==> MPCRCOk=" + mPCRCshould + ":" + mPCRCis + ", ok=" + mPCRCOK);
									if (!mPCRCOK) {
										mPCRCOK = true;
										sendBroadcastIntent(AldaVanActionIntents.TCB_ACTION_PCRCOK, mPCRCOK);
										sendBroadcastIntent(AldaVanActionIntents.TCB_ACTION_PCRCIS, mPCRCis);
										sendBroadcastIntent(AldaVanActionIntents.TCB_ACTION_PCRCSHOULD, mPCRCshould);
									}
								}
								break;
							}
							break;
						case 'C':
							switch (data.charAt(1)) {
							case 'W':
								switch (data.charAt(2)) {
								case 'B':
									// Two hex digits after CWB, e.g. CWB0a gives 10; the value is
									// cached for getCachedDisplayBrightness and not broadcast.
									displayBrightness = stringHexToInt(data, 3, 5);				
									Log.d(LOG_TAG,"Display Brighness = " + displayBrightness);
									break;
								}
								break;
								
							case 'V':
								switch (data.charAt(2)) {
								case 'A':
									break;
								default:
									// Any CV reply except CVA carries four hex digits in
									// hundredths of a volt, e.g. CV04b0 gives 1200, logged as 12.0
									// V.
									lowBattVoltage = stringHexToInt(data, 2, 6);				
									Log.d(LOG_TAG,"lowBattVoltage = " + (lowBattVoltage / 100.0 ) + "V");
									break;
								}
								break;
							}
							
							break;
						case 'T':
							// Four hex digits after T, e.g. T1008 gives 0x1008; the value picks
							// the firmware file name and enables the brightness poll.
							deviceType = stringHexToInt(data, 1, 5);
							Log.d(LOG_TAG, "Device Type = " + String.format("%04x", deviceType));
							break;
						case 'B':
							switch (data.charAt(1)) {
							case 'T':
								// Reply to BT with the bootloader page size. It must be 1 to 255
								// because each BL block sends its length as two hex digits. A
								// valid size starts the first block, and anything else ends the
								// upload.
								int size = stringHexToInt(data, 2, 6);
								if ((size <= 255) && (size > 0)) {
									if (firmwareTransfer != null)
										firmwareTransfer.setFwPageSize(size);
								} else {
									Log.e(LOG_TAG, "FW page size invalid " + size);
									if (firmwareTransfer != null)
										firmwareTransfer.finish();
								}
								break;
							case 'S':
								// bootloaderStartFile = BS cmd : ACK/NACK
								// Check if bootloader ACKed
								if (data.charAt(2) == 'A') {
									Log.e(LOG_TAG, "firmware start transfer ACK");
									if (firmwareTransfer != null)
										firmwareTransfer.sendNextFwBlock();
								} else {
									Log.e(LOG_TAG, "firmware start transfer NACK");
									if (firmwareTransfer != null)
										firmwareTransfer.finish();
								}
								break;
							case 'L':
								// BLA acknowledges the last block and the next one is read; any
								// other reply resends the saved copy of the last block, with no
								// retry count.
								if (data.charAt(2) == 'A') {
									Log.e(LOG_TAG, "firmware transfer ACK");
									if (firmwareTransfer != null)
										firmwareTransfer.sendNextFwBlock();
								} else {
									Log.e(LOG_TAG, "firmware transfer NACK");	
									if (firmwareTransfer != null)
										firmwareTransfer.repeatLastFwBlock();
								}
								break;
							default:
								break;
							}
							break;
						default:
							break;
						}
					} else {
						Log.e(LOG_TAG, "receiver addr=" + receiver + " is not our addr=" + myAddr + " or broadcast=" + broadcastAddr + " data not for us");
					}
				} else {
					Log.e(LOG_TAG, "processRxBuffer(), malformed data, startbyte wrong");
				}
			}
			pos = rxBuffer.indexOf(CMD_END);
		}

		// remove fw transfer for idle state
		if (firmwareTransfer != null) {
			// Releases a finished or failed upload once this batch of frames is handled.
			if (firmwareTransfer.isFwTransferActive() == false) {
				firmwareTransfer = null;
			}
		}
	}

	/**
	 * Uploads one firmware file to a device bootloader, step by step as replies are decoded in
	 * processRxBuffer. The constructor opens the file, shows a progress dialog and sends BT;
	 * setFwPageSize sends the first block, each acknowledgement sends the next, and a negative
	 * reply repeats the last. When the file is exhausted after all its bytes were sent, the device
	 * gets RT and the upload finishes. Failure paths call finish, which closes the file and marks
	 * the transfer inactive.
	 */
	private class FirmwareTransfer {

		Activity caller;
		int deviceAddr;
		String fwFileName;
		File fwFile;
		FileInputStream fileInput;
		byte [] buffer, bufferHistory;
		int bufferLengthHistory;
		int fwPageSize;
		long fwFileSize;
		long transferedBytes;
		int deviceId;
		private ProgressDialog progressBar;

		private boolean fwTransferActive;

		public boolean isFwTransferActive() {
			return fwTransferActive;
		}

		/**
		 * fwTransferActive is set first so that finish, called on any early failure, leaves the
		 * object inactive for processRxBuffer or startFwTransfer to discard. The file is looked up
		 * by name in the app's external files directory.
		 */
		public FirmwareTransfer(Activity caller, int rxAddr, int id, String fileName) {
			Log.d(LOG_TAG, "FirmwareTransfer constructor()");

			this.caller = caller;
			deviceAddr = rxAddr;
			deviceId = id;
			fwFileName = fileName;
			buffer = new byte[1024];
			bufferHistory = new byte[1024];
			bufferLengthHistory = 0;
			fwTransferActive = true;

			if (!isExternalStorageWritable()) {
				Log.e(LOG_TAG, "External storage not writable");
				finish();
				return ;
			}

			File SDCardRoot = mCallingActivity.getExternalFilesDir(null);
			fwFile = new File(SDCardRoot,fileName);
			try {
				// File.length returns 0 for a missing file; the missing file is then reported by
				// the stream constructor.
				fwFileSize = fwFile.length();
				transferedBytes = 0;
				fileInput = new FileInputStream(fwFile);
			} catch (FileNotFoundException e) {
				Toast.makeText(caller, "Bitte zuerst aktuelle Firmware Datei herunter laden", Toast.LENGTH_LONG).show();
				finish();
				return ;
			}

			displayProgressBar();
			
			// BT asks the device for its page size; the answer arrives later as a BT frame and is
			// passed to setFwPageSize.
			if (!commands.bootloaderStart(deviceAddr)){
				finish();
			}
		}

		public void setFwPageSize(int size){
			fwPageSize = size;
			Log.d(LOG_TAG, "setFwPageSize()" + size);

			if (fwPageSize > 0) {
				sendNextFwBlock();
			} else {
				finish();
			}
		}

		/**
		 * Resends the saved block with its saved length; transferedBytes stays as is because the
		 * block was counted when it was first read.
		 */
		public void repeatLastFwBlock() {
			Log.d(LOG_TAG, "repeatLastFwBlock()");

			if (!commands.bootloaderTransfer(deviceAddr, bufferLengthHistory, bufferHistory)){
				finish();
			}
			if (progressBar != null) {
				progressBar.setProgress((int) transferedBytes);
			}

			Log.e(LOG_TAG, "repeating last FW block");
		}

		public void sendNextFwBlock() {
			Log.d(LOG_TAG, "sendNextFwBlock()");

			try {
				// Reads at most one page; fwPageSize is at most 255, so it fits the 1024-byte
				// buffer, and read returns -1 at end of file.
				int bufferLength = fileInput.read(buffer, 0, fwPageSize);

				Log.d(LOG_TAG, "sendNextFwBlock() read=" + bufferLength + ", total " + transferedBytes);

				if (bufferLength > 0) {
					transferedBytes += bufferLength;
					// A copy is kept because the next read reuses buffer, while a negative reply
					// must resend the bytes just sent.
					bufferHistory = buffer.clone();
					bufferLengthHistory = bufferLength;
					if (!commands.bootloaderTransfer(deviceAddr, bufferLength, buffer)){
						finish();
					}
					if (progressBar != null) {
						progressBar.setProgress((int) transferedBytes);
					}
				} else {
					// Nothing left to read. The device is rebooted and the upload finished only
					// when at least the measured file size was sent; otherwise nothing is sent and
					// the transfer stays active.
					Log.d(LOG_TAG, "repeatLastFwBlock() finished");

					if (transferedBytes >= fwFileSize) {
						// reboot device
						commands.rebootDevice(deviceAddr);
						hideProgressBar();
						finish();
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				finish();
			} catch (IOException e) {
				e.printStackTrace();
				finish();
			}
		}

		/**
		 * Closes the file, drops the buffers and the dialog, and marks the transfer inactive;
		 * called from every error path and at normal completion.
		 */
		public void finish() {
			Log.d(LOG_TAG, "FirmwareTransfer finish()");
			try {
				if (fileInput != null) {
					fileInput.close();
				}

				buffer = null;
				bufferHistory = null;
				hideProgressBar();
				
				fwTransferActive = false;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/* Checks if external storage is available for read and write */
		public boolean isExternalStorageWritable() {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				return true;
			}
			return false;
		}

		/**
		 * Progress is counted in bytes with the maximum set to the file size, so
		 * setProgress(transferedBytes) fills the bar.
		 */
		public  void displayProgressBar() {
			if (progressBar == null) {
				progressBar = new ProgressDialog(caller);
			}
			progressBar.setCancelable(true);
			progressBar.setMessage("Firmware Transfer ...");
			progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressBar.setProgress(0);
			progressBar.setMax((int) fwFileSize);
			progressBar.show();

			Log.d(LOG_TAG, "Opened Progress Dialog");
		}

		/**
		 * Shows full progress before dismissing; the dialog reference is cleared, so a later call
		 * does nothing but log.
		 */
		public void hideProgressBar() {
			if (progressBar != null) {
				progressBar.setProgress((int) fwFileSize);
				progressBar.dismiss();
				progressBar = null;
			}
			Log.d(LOG_TAG, "Hide Progress Dialog");
		}
	}

	/**
	 * CRC16 (XModem variant) over the first length bytes of data.
	 */
	public int calcXModemCRC16(byte[] data, int length)	{
		int crc = 0x00;           /* initial value */
		int polynomial = 0x1021;

		int c;
		for (c = 0; c < length; ++c)	{
			// Each byte is XORed into the high byte of the register, followed by eight MSB-first
			// shift steps. Bits above bit 15, including the sign extension of negative bytes,
			// never flow down into the low 16 bits, so the final mask gives the 16-bit result. The
			// common check string 123456789 yields 0x31c3.
			crc ^= data[c] << 8;       
			for (int i = 0; i < 8; ++i) {
				if ((crc & 0x8000) == 0x8000) {
					crc = (crc << 1) ^ polynomial;
				} else {
					crc <<= 1;
				}
			}
		} 
		return crc & 0xffff;
	}

	/**
	 * Starts an upload to rxAddr, choosing FW_xxxx.bin from the cached device type; it returns
	 * without action while another upload is active.
	 */
	public void startFwTransfer(Activity callingActivity, int rxAddr) {
		Log.d(LOG_TAG, "startFwTransfer()");

		// do not start transfer if one is in progress
		if (firmwareTransfer != null ) {
			if (firmwareTransfer.isFwTransferActive()) {
				Log.e(LOG_TAG, "Firmware transfer already in progress");
				return ;
			} else {
				firmwareTransfer = null;
			}
		}

		// Until a T reply has arrived, deviceType is 0 and the file looked for is FW_0000.bin.
		firmwareTransfer = new FirmwareTransfer(callingActivity, rxAddr, getDeviceType(), getFwFileName());
	}

	public String getFwFileName() {
		// e.g. device type 0x1008 gives FW_1008.bin.
		return new String("FW_"+String.format("%04x",getDeviceType())+".bin");
	}

	/**
	 * Action names of the broadcasts sent by this class, each the shared prefix plus a suffix.
	 */
	public static class AldaVanActionIntents {
		private static final String appBase = "de.caldetix.android.aldaVan.";
		public static final String TCB_ACTION_BATTERY_VOLTAGE = AldaVanActionIntents.appBase+"BATTERY_VOLTAGE";
		public static final String TCB_ACTION_WEIGHT_VALUE = AldaVanActionIntents.appBase+"WEIGHT_VALUE";
		public static final String TCB_ACTION_PCRCOK = AldaVanActionIntents.appBase+"PCRCOK";
		public static final String TCB_ACTION_PCRCIS = AldaVanActionIntents.appBase+"PCRCIS";
		public static final String TCB_ACTION_PCRCSHOULD = AldaVanActionIntents.appBase+"PCRCSHOULD";
		public static final String TCB_ACTION_CAR_ID = AldaVanActionIntents.appBase+"CAR_ID";
		public static final String TCB_ACTION_CONNECTED = AldaVanActionIntents.appBase+"CONNECTED";
		public static final String TCB_ACTION_DISCONNECTED = AldaVanActionIntents.appBase+"DISCONNECTED";
	}

	/**
	 * One extra key per value type, so receivers must read the key matching the overload used:
	 * DATA_FLOAT for weight and battery voltage, DATA_STRING for the car ID, DATA_BOOLEAN for
	 * PCRCOK and DATA_INT for PCRCIS and PCRCSHOULD.
	 */
	public static class AldaVanExtraIntents{
		private static final String appBase = "de.caldetix.android.aldaVan.";
		public static final String TCB_EXTRA_DOUBLE = "DATA_DOUBLE";
		public static final String TCB_EXTRA_STRING = "DATA_STRING";
		public static final String TCB_EXTRA_FLOAT = "DATA_FLOAT";
		public static final String TCB_EXTRA_BOOLEAN = "DATA_BOOLEAN";
		public static final String TCB_EXTRA_INT = "DATA_INT";
	}

	private void stopPoll(){
		if (myScheduleTimer != null){
			Log.d(LOG_TAG,"==> stop polling");

			myScheduleTimer.cancel();
			myScheduleTimer = null;
		}
	}
	
	/**
	 * Any running timer is cancelled first, so a repeated connected state replaces the timer
	 * rather than adding a second one.
	 */
	private void startPoll(){
		Log.d(LOG_TAG,"==> start polling beginn");

		stopPoll();

		int delay = 0; // delay for 0 sec.
		int period = 10000; // repeat every 10 sec.
		myScheduleTimer = new java.util.Timer();

		// The task runs on the Timer's own thread, first at once and then every 10 s; its sends go
		// through the synchronized sendMessage and sendRequest.
		myScheduleTimer.schedule(
				new TimerTask() {
					@Override
					public void run() {
						// disable polling if any fw transfer is in progress
						boolean skipPoll = false;
						// Polls are skipped while an upload is active so status queries do not
						// interleave with bootloader frames.
						if (firmwareTransfer != null){
							if (firmwareTransfer.isFwTransferActive()) {
								skipPoll = true;
							}
						} else {				
							skipPoll = false;
						}
						
						if (!skipPoll) {
							// trigger check - find device type
							commands.requestType(TruckControlBlueProtocol.getBroadcastAddr());
							commands.requestLowBattVoltage(TruckControlBlueProtocol.getBroadcastAddr());
							
							// Brightness is queried only after a T reply has set this device type.
							if (deviceType == 0x1008) {
								commands.requestDisplayBrighness(TruckControlBlueProtocol.getBroadcastAddr());
							}
						}
					}
				}, 
				delay,
				period);

		Log.d(LOG_TAG,"==> start polling end");
	}

	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * Each overload sets the action and stores one value under the extra key for its argument
	 * type, so the type of the value passed decides the key receivers must read.
	 */
	private void sendBroadcastIntent(String tcbai, double value){
		Log.d(LOG_TAG,"sendBroadcastIntent "+tcbai+" double "+value);
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(tcbai.toString());
		broadcastIntent.putExtra(AldaVanExtraIntents.TCB_EXTRA_DOUBLE.toString(), value);
		sendBroadcast(broadcastIntent);
	}
	private void sendBroadcastIntent(String tcbai, float value){
		Log.d(LOG_TAG,"sendBroadcastIntent "+tcbai+" float "+value);
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(tcbai.toString());
		broadcastIntent.putExtra(AldaVanExtraIntents.TCB_EXTRA_FLOAT.toString(), value);
		sendBroadcast(broadcastIntent);
	}

	private void sendBroadcastIntent(String tcbai, String value){
		Log.d(LOG_TAG,"sendBroadcastIntent "+tcbai+" String "+value);
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(tcbai.toString());
		broadcastIntent.putExtra(AldaVanExtraIntents.TCB_EXTRA_STRING.toString(), value);
		sendBroadcast(broadcastIntent);
	}

	private void sendBroadcastIntent(String tcbai, boolean value){
		Log.d(LOG_TAG,"sendBroadcastIntent "+tcbai+" String "+value);
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(tcbai.toString());
		broadcastIntent.putExtra(AldaVanExtraIntents.TCB_EXTRA_BOOLEAN.toString(), value);
		sendBroadcast(broadcastIntent);
	}    

	private void sendBroadcastIntent(String tcbai, int value){
		Log.d(LOG_TAG,"sendBroadcastIntent "+tcbai+" String "+value);
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(tcbai.toString());
		broadcastIntent.putExtra(AldaVanExtraIntents.TCB_EXTRA_INT.toString(), value);
		sendBroadcast(broadcastIntent);
	}    

	/**
	 * Action-only broadcast, used for connect and disconnect.
	 */
	private void sendBroadcastIntent(String tcbai){
		Log.d(LOG_TAG,"sendBroadcastIntent "+tcbai);
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(tcbai.toString());
		sendBroadcast(broadcastIntent);
	}

	private void sendBroadcast(Intent intent){

		Log.d(LOG_TAG,"sendBroadcastIntent(intent)");
		mCallingActivity.sendBroadcast(intent);
	}	

	/**
	 * Builds or refreshes the ongoing notification under the fixed NOTIFY_ID, so each call
	 * replaces the previous one instead of adding another. Called at construction, on every
	 * connection change and on each battery reading.
	 */
	private void notificationSetup() {
		Log.v(LOG_TAG,"notificationSetup");
		if (mNotifyManager == null){
			mNotifyManager = (NotificationManager) mCallingActivity.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if (mNotifcationBuilder == null) {
			mNotifcationBuilder = new NotificationCompat.Builder(mCallingActivity);
		}

		mNotifcationBuilder
				.setContentTitle(mCallingActivity.getString(R.string.tcbServiceNotificationTitle)+", v"+mCallingActivity.getString(R.string.app_version_name));

		// Set vars for the notification text box
		String notificationContext = "";
		// Without a link the text stays empty and only the disconnected icon is set; when
		// connected, the cached battery voltage is formatted into the text.
		if (mSPPService != null){
			if (mSPPService.isConnected()){
				// Add connected to this service
				notificationContext +=  mCallingActivity.getString(R.string.tcbServiceNotificationConnected);

				// Add battery voltage
				notificationContext +=  ", "+String.format(mCallingActivity.getString(R.string.tcbServiceNotificationBattery),batteryVoltage);

				// Set the status bar icon
				mNotifcationBuilder.setSmallIcon(R.drawable.ic_notify_status_connected);
			} else {
				// Set the text box contents
				notificationContext +=  mCallingActivity.getString(R.string.tcbServiceNotificationDisconnected);

				// Set the status bar icon
				mNotifcationBuilder.setSmallIcon(R.drawable.ic_notify_status_disconnected);
			}

		} else {
			mNotifcationBuilder.setSmallIcon(R.drawable.ic_notify_status_disconnected);
		}
		mNotifcationBuilder.setContentText(notificationContext);

		// Set this notification to be non-dismissable
		mNotifcationBuilder.setOngoing(true);


		Intent resultIntent = new Intent(mCallingActivity, NotificationActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across refreshes;
		// tapping the notification opens NotificationActivity.
		PendingIntent resultPendingIntent = PendingIntent.getActivity( mCallingActivity,0, resultIntent,PendingIntent.FLAG_UPDATE_CURRENT );
		mNotifcationBuilder.setContentIntent( resultPendingIntent );

		// Put it in the notification manager

		mNotifyManager.notify(NOTIFY_ID, mNotifcationBuilder.build());
	}

	/**
	 * Cancels only this notification id, unlike destroy.
	 */
	private void removeNotification() {
		Log.d(LOG_TAG,"Removing notification");
		if (mNotifyManager != null) {
			mNotifyManager.cancel(NOTIFY_ID);
		}
	}

	/*
	 * Commands sent to the device
	 */
	public class AldaVanCommands {
		/**
		 * The reply, T followed by four hex digits, sets deviceType.
		 */
		public boolean requestType(int rxAddr) {
			return sendMessage(rxAddr, "T?");
		}
		
		/**
		 * Sent as a ? request; the CV reply sets lowBattVoltage.
		 */
		public boolean requestLowBattVoltage (int rxAddr){
			return sendRequest(rxAddr, "CV");
		}

		public boolean requestDisplayBrighness (int rxAddr){
			return sendRequest(rxAddr, "CWB");
		}
		
		public boolean configFactoryReset(int rxAddr) {
			return sendMessage(rxAddr, "CF");
		}

		public boolean configLoad(int rxAddr) {
			return sendMessage(rxAddr, "CL");
		}

		public boolean configSave(int rxAddr) {
			return sendMessage(rxAddr, "CS");
		}

		public boolean rebootDevice(int rxAddr) {
			return sendMessage(rxAddr, "RT");
		}

		public boolean setDisplayText(int rxAddr, String text) {
			return sendMessage(rxAddr, "CWW" + text);
		}

		/**
		 * Weight is sent in thousandths as eight hex digits, the same scale used for received
		 * weights: 2.5 gives 2500 and CWC000009c4.
		 */
		public boolean calibrateLevel(int rxAddr, float weightToCalibrate) {
			// manage float to int mapping
			int val = (int) (1000.0F * weightToCalibrate); 
			String value = String.format("%08x", val);
			Log.d(LOG_TAG, "Calibrate Level with float " + weightToCalibrate + ", in Hex " + value);

			return sendMessage(rxAddr, "CWC" + value);
		}

		public boolean factoryReset(int rxAddr) {
			return sendMessage(rxAddr, "CF");
		}

		public boolean bootloaderStart(int rxAddr) {
			return sendMessage(rxAddr, "BT");
		}

		public boolean bootloaderStartFile(int rxAddr, int id, int size) {
			return sendMessage(rxAddr, "BS"+String.format("%04x", id)+String.format("%04x", size));
		}

		public boolean sendCarWeightRegistrationFinished(int rxAddr) {
			return sendMessage(rxAddr, "CWF");
		}

		/**
		 * Encodes one block as BL + length (two hex digits) + each byte as two hex digits + CRC
		 * (four hex digits); bytes 0x01 0xff become BL0201ff followed by their CRC. byteCnt must
		 * stay below 256 for the length to fit two digits.
		 */
		public boolean bootloaderTransfer(int rxAddr, int byteCnt, byte [] data) {
			StringBuffer temp = new StringBuffer();
			int crc;		

			crc = calcXModemCRC16(data, byteCnt);

			// BL aa .... cccc
			// aa = size of data block
			// .. = data full
			// cccc = crc16

			temp.setLength(0);
			temp.append("BL");
			temp.append(String.format("%02x", byteCnt));
			for (int i = 0 ; i < byteCnt; i++) {
				// A negative byte formats as its unsigned value, e.g. -1 as ff, so each byte takes
				// exactly two digits.
				temp.append(String.format("%02x", data[i]));
			}
			temp.append(String.format("%04x", crc));

			Log.e(LOG_TAG, "bootloaderTransfer() temp.length="+temp.length()+",data="+temp.toString());
			return sendMessage(rxAddr, temp.toString());
		}

		public boolean setFunction (int rxAddr, int func, int value)
		{
			// Masking keeps both fields at four hex digits; a function of 0x12345 is sent as 2345.
			return sendMessage(rxAddr, "F" + String.format("%04x", func & 0xffff) + String.format("%04x", value & 0xffff));
		}

		public boolean sendTareLevel()	{
			String message = new String("CWT");
			Log.d(LOG_TAG, "Send Function : " + message);
			return sendMessage(TruckControlBlueProtocol.getBroadcastAddr(), message);
		}
		
		/**
		 * Only 1 to 15 is sent, as two hex digits; other values return false without sending.
		 */
		public boolean setWeightDisplayBrightness(int val)	{
			if ((val <= 15) && (val > 0)) {
				String message = new String("CWB"+String.format("%02x", val));
				Log.d(LOG_TAG, "Send Set Display Brightness command : " + message);
				return sendMessage(TruckControlBlueProtocol.getBroadcastAddr(), message);
			}
			return false;
		}
		
		/**
		 * Only 1 to 15 is sent, as four hex digits after CV; other values return false without
		 * sending.
		 */
		public boolean setLowBattValue(int val)	{
			if ((val <= 15) && (val > 0)) {
				String message = new String("CV"+String.format("%04x", val));
				Log.d(LOG_TAG, "Send Low Batt command : " + message);
				return sendMessage(TruckControlBlueProtocol.getBroadcastAddr(), message);
			}
			return false;
		}

		/**
		 * Accepts 0 to 100000, sent as eight hex digits; 100000 becomes CWE000186a0.
		 */
		public boolean setWeightCarEmptyWeight(int val)	{
			if ((val <= 100000) && (val >= 0)) {
				String message = new String("CWE"+String.format("%08x", val));
				Log.d(LOG_TAG, "Send Function : " + message);
				return sendMessage(TruckControlBlueProtocol.getBroadcastAddr(), message);
			}
			return false;
		}
	}

	/**
	 * Hundredths of a volt from the last CV reply; 0 after a disconnect or before any reply.
	 */
	public int getCachedLowBattVoltage() {
		return lowBattVoltage ;
	}
	
	public int getCachedDisplayBrightness() {
		return displayBrightness ;
	}
	public float getCachedBatteryVoltage() {
		return batteryVoltage;
	}
}
