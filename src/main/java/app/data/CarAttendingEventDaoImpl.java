package app.data;

import androidx.room.RoomDatabase;

import h1.f_2;
import h1.g_2;
import h1.m_2;
import l1.k_2;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CarAttendingEventDaoImpl implements CarAttendingEventDao {
	private final RoomDatabase __db;

	private final g_2<CarAttendingEventEntity> __insertionAdapterOfCarAttendingEventEntity;

	private final f_2<CarAttendingEventEntity> __deletionAdapterOfCarAttendingEventEntity;

	private final m_2 __preparedStmtOfUpdateLoad;

	private final m_2 __preparedStmtOfDeleteEvent;

	public CarAttendingEventDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		// INSERT OR REPLACE means a row colliding on a primary or unique key is replaced rather
		// than the insert failing.
		this.__insertionAdapterOfCarAttendingEventEntity = new g_2<CarAttendingEventEntity>(__db) {
			@Override
			public String d() {
				return "INSERT OR REPLACE INTO `CarsAttendingEventEntity` (`carAttendingEventKey`,`clubKey`,`eventKey`,`carKey`,`carLoadSummary`,`carLoadTotal`,`carLoadCnt`) VALUES (?,?,?,?,?,?,?)";
			}

			@Override
			public void g(k_2 stmt, CarAttendingEventEntity value) {
				if (value.carAttendingEventKey == null) {
					stmt.u0(1);
				} else {
					stmt.y(1, value.carAttendingEventKey);
				}
				if (value.clubKey == null) {
					stmt.u0(2);
				} else {
					stmt.y(2, value.clubKey);
				}
				if (value.eventKey == null) {
					stmt.u0(3);
				} else {
					stmt.y(3, value.eventKey);
				}
				if (value.carKey == null) {
					stmt.u0(4);
				} else {
					stmt.y(4, value.carKey);
				}
				// Positions 5 and 6 follow the column list, with carLoadSummary before
				// carLoadTotal.
				stmt.M(5, value.carLoadSummary);
				stmt.M(6, value.carLoadTotal);
				stmt.X(7, value.carLoadCnt);
			}
		};

		// Deletion matches on carAttendingEventKey only. The entity's other fields play no part.
		this.__deletionAdapterOfCarAttendingEventEntity = new f_2<CarAttendingEventEntity>(__db) {
			@Override
			public String d() {
				return "DELETE FROM `CarsAttendingEventEntity` WHERE `carAttendingEventKey` = ?";
			}

			@Override
			public void g(k_2 stmt, CarAttendingEventEntity value) {
				if (value.carAttendingEventKey == null) {
					stmt.u0(1);
				} else {
					stmt.y(1, value.carAttendingEventKey);
				}
			}
		};

		this.__preparedStmtOfUpdateLoad = new m_2(__db) {
			@Override
			public String d() {
				return "UPDATE CarsAttendingEventEntity SET carLoadCnt=?, carLoadSummary=?, carLoadTotal=? WHERE eventKey=? AND carKey=?";
			}
		};

		this.__preparedStmtOfDeleteEvent = new m_2(__db) {
			@Override
			public String d() {
				return "DELETE FROM CarsAttendingEventEntity WHERE carAttendingEventKey = ?";
			}
		};
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void insert(final CarAttendingEventEntity car) {
		__db.d();
		__db.e();
		try {
			__insertionAdapterOfCarAttendingEventEntity.h(car);
			__db.C();
		} finally {
			__db.i();
		}
	}

	// Removes the row with the entity's carAttendingEventKey. If none matches, the table is left
	// unchanged.
	@Override
	public void delete(final CarAttendingEventEntity car) {
		__db.d();
		__db.e();
		try {
			__deletionAdapterOfCarAttendingEventEntity.h(car);
			__db.C();
		} finally {
			__db.i();
		}
	}

	// Updates every row matching both eventKey and carKey. If no row matches, nothing changes.
	@Override
	public void updateLoad(final String eventKey, final String carKey, final int carLoadCnt,
			final float carLoadTotal, final float carLoadSummary) {
		__db.d();
		k_2 _stmt = __preparedStmtOfUpdateLoad.a();
		int _argIndex = 1;
		_stmt.X(_argIndex, carLoadCnt);
		// The SQL sets carLoadSummary second and carLoadTotal third, the reverse of the parameter
		// order, so the binds follow the SQL.
		_argIndex = 2;
		_stmt.M(_argIndex, carLoadSummary);
		_argIndex = 3;
		_stmt.M(_argIndex, carLoadTotal);
		_argIndex = 4;
		if (eventKey == null) {
			_stmt.u0(_argIndex);
		} else {
			_stmt.y(_argIndex, eventKey);
		}
		_argIndex = 5;
		if (carKey == null) {
			_stmt.u0(_argIndex);
		} else {
			_stmt.y(_argIndex, carKey);
		}
		// The statement is handed back in finally even when execution throws.
		__db.e();
		try {
			_stmt.E();
			__db.C();
		} finally {
			__db.i();
			__preparedStmtOfUpdateLoad.f(_stmt);
		}
	}
}
