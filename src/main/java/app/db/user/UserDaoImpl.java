package app.db.user;

import d.v.e_2;
import d.v.i_2;
import d.v.m_2;
import d.x.a.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_User;

public class UserDaoImpl implements UserDao
{
   public final i_2 __db;

   public final e_2 __insertionAdapterOfModel_User;

   public final m_2 __preparedStmtOfClearUser;

   public UserDaoImpl(i_2 database)
   {
      __db = database;
      __insertionAdapterOfModel_User = new e_2(database)
      {
         @Override
         public String c()
         {
            return "INSERT OR REPLACE INTO `User`(`description`,`dp`,`hd_dp`,`id`,`is_private`,`is_verified`,`name`,`user_id`,`username`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         public void e(f_2 statement, Object o)
         {
            Model_User value = (Model_User) o;
            if (value.getDescription() == null)
            {
               statement.y(1);
            }
            else
            {
               statement.p(1, value.getDescription());
            }

            if (value.getDp() == null)
            {
               statement.y(2);
            }
            else
            {
               statement.p(2, value.getDp());
            }

            if (value.getHd_dp() == null)
            {
               statement.y(3);
            }
            else
            {
               statement.p(3, value.getHd_dp());
            }

            videodownloader.hdvideodownloader.freevideodownloader.R(4, value.getId());

            int _tmp;

            if (value.isIs_private())
            {
               _tmp = 1;
            }
            else
            {
               _tmp = 0;
            }

            videodownloader.hdvideodownloader.freevideodownloader.R(5, _tmp);

            if (value.isIs_verified())
            {
               _tmp = 1;
            }
            else
            {
               _tmp = 0;
            }

            videodownloader.hdvideodownloader.freevideodownloader.R(6, _tmp);

            if (value.getName() == null)
            {
               statement.y(7);
            }
            else
            {
               statement.p(7, value.getName());
            }

            if (value.getUser_id() == null)
            {
               statement.y(8);
            }
            else
            {
               statement.p(8, value.getUser_id());
            }

            if (value.getUsername() == null)
            {
               statement.y(9);
            }
            else
            {
               statement.p(9, value.getUsername());
            }
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      __preparedStmtOfClearUser = new m_2(database)
      {
         @Override
         public String c()
         {
            return "DELETE FROM user";
         }
      };
   }
}
