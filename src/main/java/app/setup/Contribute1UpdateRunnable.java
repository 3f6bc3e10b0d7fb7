/*
 * A Runnable that ContributeFragment posts to the UI thread after filling in the
 * ctuner.contribute1 action. It calls owner.b1 with the stored position and swallows any
 * exception.
 */
package app.setup;

public class Contribute1UpdateRunnable implements Runnable
        {
            public final ContributeFragment owner;
            public final int index;
            
            public Contribute1UpdateRunnable(ContributeFragment owner, int index)
            {
                this.owner = owner;
                this.index = index;
            }
            
            
            @Override
            public void run()
            {
                try
                {
                    owner.b1(index);
                }
                catch (Exception e)
                {}
            }
       }
